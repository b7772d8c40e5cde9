/*
 * Holds one grid cell: its kind, where its monster is drawn, its fixed touch rectangle, and the
 * animation counters that frameCounter advances.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Rect;

/** One cell of the grid. index 0 is a monster, 9 an empty cell. */
public class Block {
	int index;
	float x_cor, y_cor;		// where the monster is drawn; moves while it slides
	Rect rect;				// the cell's touch area, fixed at its home position
	int framecount = 0;		// frame of the monster strip
	/**
	 * delay counts calls, and framecount advances when delay is a multiple of 4. The six frames
	 * therefore loop every 24 calls, about 0.8 s at the thread's 33 ms frame.
	 */
	int delay = 0;

	public Block(int index, float x_cor, float y_cor) {
		this.index = index;
		this.x_cor = x_cor;
		this.y_cor = y_cor;
		// rect is made once from the start position, so sliding x_cor and y_cor later does not
		// move the touch area.
		rect = new Rect((int) x_cor, (int) y_cor, (int) (x_cor + ApplicationView.blockW),
				(int) (y_cor + ApplicationView.blockH));
	}

	/** Moves on to the next of the strip's 6 frames on every fourth frame. */
	void frameCounter(Canvas c) {
		delay++;
		if (delay % 4 == 0) {
			framecount = (framecount + 1) % 6;
		}
	}
}
