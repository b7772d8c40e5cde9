/*
 * Returns a new bitmap of the picture turned by the given degrees, with filtering on.
 */
package com.telrolor.pushmonster;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Rotate {
	/** The picture turned by degrees about its centre. */
	public Bitmap getRotatedImage(Bitmap bitmap, int degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		// For turns that are not multiples of 90, the result is larger than the source, sized to
		// hold the turned corners.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}
}
