/*
 * Starts the activity against an AdsHost that answers the chosen name, then draws frames and idles
 * the main looper at the game's rate until the splash is over and the ads are in, or until 600
 * frames pass. The banner views are then drawn on top of the game's last frame at their own
 * positions, and the bitmap is written out as a PNG.
 */
package com.telrolor.pushmonster;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import adshost.AdsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game as a device would, against the stand-in ads host that answers the
 * monetizer name -Dmonetizer (Telrolor by default), and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRun {
	@Test
	public void run() throws Exception {
		String name = System.getProperty("monetizer", "Telrolor");
		AdsHost host = new AdsHost(name, "http://telrolor.example/top", "http://telrolor.example/bottom");
		GameHost.reset();
		Data.defaultUrl = host.url();
		GameHost h = GameHost.start();
		// Frames at the game's rate until the splash has ended and the ads have come.
		for (int k = 0; k < 600 && !(!ApplicationView.isSplashRun && adsCame(h, name)); k++) {
			h.frames(1);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(GameThread.FRAME_TIME);
		}
		h.frames(30);
		// The banners of the ad networks are views over the game view (the interstitial is left out).
		for (int id : Arrays.copyOf(GameHost.AD_CONTAINERS, 6)) {
			View v = h.activity.findViewById(id);
			h.canvas.save();
			// View.draw draws at the view's own origin, so the canvas is first moved to where the
			// layout placed the view.
			h.canvas.translate(v.getLeft(), v.getTop());
			v.draw(h.canvas);
			h.canvas.restore();
		}
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			h.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("monetizer " + AppActivity.monetizerName + ": screen written to " + png.getAbsolutePath());
	}

	/** The name has come, LoadAds has handed it on, and for Telrolor both banner pictures are in. */
	static boolean adsCame(GameHost h, String name) {
		// A LoadAds thread that is no longer alive has finished run, so adscalling has been
		// posted. Names starting with Telrolor also wait for both banner images.
		return !AppActivity.monetizerName.isEmpty() && !h.activity.objloadAds.isAlive()
				&& (!name.startsWith("Telrolor") || Adstest.webtopImg != null && Adstest.webBottomImg != null);
	}
}
