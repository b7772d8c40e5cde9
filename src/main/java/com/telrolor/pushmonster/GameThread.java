/*
 * Runs the draw loop on its own thread. Each pass locks the surface, has the view draw one frame,
 * posts it, then sleeps for the rest of the 33 ms slot. running is volatile and read at the top of
 * each pass, so setRunning(false) ends the loop after the frame under way.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/** Draws the game view's frames onto its surface at a steady frame rate. */
public class GameThread extends Thread {
	static final long FRAME_TIME = 33;	// about 30 frames a second
	private SurfaceHolder surfaceHolder;
	private ApplicationView view;
	private volatile boolean running = false;

	public GameThread() {
	}

	public GameThread(SurfaceHolder surfaceHolder, ApplicationView view) {
		this.surfaceHolder = surfaceHolder;
		this.view = view;
		ApplicationView.mSurfaceHolder = surfaceHolder;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas c = surfaceHolder.lockCanvas();
			// No surface to draw on yet: the frame is skipped.
			if (c != null) {
				try {
					// The frame is drawn while holding the holder's monitor, so code that
					// synchronises on the same holder never runs in the middle of a frame.
					synchronized (surfaceHolder) {
						view.onDraw(c);
					}
				} finally {
					// In finally so the canvas is posted, and the surface unlocked, even when
					// drawing throws.
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
			// A frame that took 40 ms gives -7, so the thread still sleeps 1 ms before the next
			// pass.
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException e) {
			}
		}
	}
}
