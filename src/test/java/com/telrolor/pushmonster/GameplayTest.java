/*
 * Plays the game under Robolectric through GameHost and checks ApplicationView's static flags, the
 * index of board cells and exact pixel colours on the host's screen. Each test starts a fresh
 * host, picks a level, may rewrite the board, then sends input and draws frames so the view can
 * move on. In these tests index 0 marks a monster and 9 an empty cell, as board sets them.
 */
package com.telrolor.pushmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE mode makes Robolectric actually rasterize what is drawn, and the pixel checks in shows
 * depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameplayTest {
	static final int MONSTER = Color.rgb(107, 203, 59), ARROW = Color.rgb(244, 208, 63);
	GameHost h;

	@Before
	public void setUp() throws Exception {
		GameHost.reset();
		h = GameHost.start();
	}

	/**
	 * i is the row and j the column, since swipe moves x by dj and y by di.
	 */
	Block cell(int i, int j) {
		return ApplicationView.block[i][j];
	}

	boolean shows(int color, Rect area) {
		// Pixels are compared exactly, so an antialiased shade does not count; the scan is clipped
		// to the screen bitmap, so a rectangle partly off screen checks only its visible part, and
		// one wholly off screen gives false.
		for (int x = Math.max(area.left, 0); x < Math.min(area.right, h.screen.getWidth()); x++)
			for (int y = Math.max(area.top, 0); y < Math.min(area.bottom, h.screen.getHeight()); y++)
				if (h.screen.getPixel(x, y) == color)
					return true;
		return false;
	}

	/** Swipes the monster of cell (i, j) one cell's length toward (di, dj), then draws until it stops. */
	void swipe(int i, int j, int di, int dj) {
		Rect r = cell(i, j).rect;
		h.touch(MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
		// The lift point is one cell plus 2 pixels away on the swiped axis and 2 pixels off on the
		// other; for dj = 1, di = 0 it is blockW + 2 to the right and 2 down.
		h.touch(MotionEvent.ACTION_UP, r.exactCenterX() + dj * ApplicationView.blockW + 2,
				r.exactCenterY() + di * ApplicationView.blockH + 2);
		// Frames are drawn until no direction flag is set, at most 1000, so a movement that never
		// ends still stops the loop.
		for (int k = 0; k < 1000 && (h.view.isLeft || h.view.isRight || h.view.isUp || h.view.isDown); k++)
			h.frames(1);
	}

	/** Leaves only the given cells of the board holding monsters. */
	void board(int... cells) {
		for (Block[] row : ApplicationView.block)
			for (Block b : row)
				b.index = 9;
		// cells holds row, column pairs, so board(1, 3, 2, 6) leaves monsters at (1,3) and (2,6);
		// an odd count throws on the last pair.
		for (int k = 0; k < cells.length; k += 2)
			cell(cells[k], cells[k + 1]).index = 0;
	}

	@Test
	public void choosingALevelShowsItsBoardAndNumber() {
		h.playLevel(1);
		assertTrue(ApplicationView.isPlayingMode);
		assertEquals(1, ApplicationView.levelno);
		assertEquals(2, h.view.checkTotalCount());
		assertEquals(0, cell(1, 3).index);
		assertEquals(0, cell(1, 6).index);
		assertTrue(shows(MONSTER, cell(1, 3).rect));
		// The level number is looked for in the strip from 9% to 15% of the display height across
		// its left 30%; on a 1000 by 2000 display that is x 0 to 300, y 180 to 300.
		assertTrue(shows(Color.WHITE, new Rect(0, (int) (0.09f * ApplicationView.displayH),
				(int) (0.3f * ApplicationView.displayW), (int) (0.15f * ApplicationView.displayH))));
	}

	@Test
	public void touchingAMonsterShowsTheRingAndArrowsToEmptyNeighbours() {
		h.playLevel(1);
		Rect r = cell(1, 3).rect;
		h.touch(MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
		h.frames(1);
		assertTrue(ApplicationView.isArrowMovement);
		assertTrue(shows(Color.WHITE, r));
		// left of the monster: the arrow toward the empty cell (1,2)
		assertTrue(shows(ARROW, new Rect(r.left - r.width(), r.top, r.left, r.bottom)));
	}

	@Test
	public void aSwipeSlidesStrikesAndPushesOnToTheLastStruckWhichLeaves() {
		h.playLevel(1);
		board(2, 1, 2, 3, 2, 4, 2, 6, 5, 5);
		swipe(2, 1, 0, 1);
		// the pusher stops before (2,3); the push runs through (2,4), which stops before (2,6)
		assertEquals(0, cell(2, 2).index);
		assertEquals(0, cell(2, 3).index);
		assertEquals(0, cell(2, 5).index);
		assertEquals(9, cell(2, 1).index);
		assertEquals(9, cell(2, 4).index);
		assertEquals(9, cell(2, 6).index);
		// Five monsters go in and four stay: (2,2), (2,3), (2,5) and the untouched (5,5).
		assertEquals(4, h.view.checkTotalCount());
	}

	@Test
	public void aSwipeIntoNothingBringsTheMonsterBack() {
		h.playLevel(1);
		// Row 1 holds nothing to the left of (1,3), so the monster strikes nothing and returns to
		// its cell.
		swipe(1, 3, 0, -1);
		assertEquals(0, cell(1, 3).index);
		assertEquals(2, h.view.checkTotalCount());
	}

	@Test
	public void clearingALevelShowsTheClearedPageAndNextPlaysTheFollowingLevel() {
		h.playLevel(1);
		swipe(1, 3, 0, 1);
		// swipe stops drawing once the movement flags clear, so the cleared flag is waited for
		// separately, for up to 500 frames.
		for (int k = 0; k < 500 && !ApplicationView.islevelCleared; k++)
			h.frames(1);
		assertTrue(ApplicationView.islevelCleared);
		h.tap(DrawString.buttonRect(0));
		h.frames(1);
		assertFalse(ApplicationView.islevelCleared);
		assertEquals(2, ApplicationView.levelno);
		assertEquals(2, AppActivity.appLevel);
		assertEquals(0, cell(5, 1).index);
		assertEquals(0, cell(7, 1).index);
	}

	@Test
	public void aStuckBoardShowsTheFailedPageAndRetryRestartsTheLevel() {
		h.playLevel(1);
		// (1,3) and (2,6) share no row or column, so no swipe can strike anything and one frame is
		// enough for the level to fail.
		board(1, 3, 2, 6);
		h.frames(1);
		assertTrue(ApplicationView.isLevelFailed);
		h.tap(DrawString.buttonRect(1));
		h.frames(1);
		assertFalse(ApplicationView.isLevelFailed);
		assertEquals(0, cell(1, 6).index);
		assertEquals(9, cell(2, 6).index);
	}

	@Test
	public void thePauseIconRestartsTheLevel() {
		AppActivity.appLevel = 6;
		h.playLevel(6);
		swipe(3, 7, 1, 0);
		assertEquals(2, h.view.checkTotalCount());
		h.tap(h.view.retry);
		h.frames(1);
		// Level 6 starts with three monsters; the downward swipe from (3,7) removes one, and the
		// restart brings all three back, including (5,7).
		assertEquals(3, h.view.checkTotalCount());
		assertEquals(0, cell(5, 7).index);
	}

	@Test
	public void backInPlayOpensThePausePageWithResumeAndMenu() {
		h.playLevel(1);
		h.back();
		h.frames(1);
		assertTrue(ApplicationView.isBackButtonPress);
		assertFalse(ApplicationView.isTouchEnable);
		h.tap(DrawString.buttonRect(0));
		assertFalse(ApplicationView.isBackButtonPress);
		assertTrue(ApplicationView.isTouchEnable);
		h.back();
		h.frames(1);
		h.tap(DrawString.buttonRect(2));
		assertTrue(ApplicationView.isMainPage);
		assertFalse(ApplicationView.isPlayingMode);
	}

	@Test
	public void everyLevelKeepsItsMonstersOffTheEdges() {
		for (int n = 1; n <= 75; n++) {
			h.view.gameMatrix.getLevel(n);
			int monsters = 0;
			for (int i = 0; i < ApplicationView.row; i++)
				for (int j = 0; j < ApplicationView.col; j++)
					if (cell(i, j).index == 0) {
						monsters++;
						assertTrue("level " + n, i >= 1 && i <= 8 && j >= 1 && j <= 7);
					}
			assertTrue("level " + n, monsters >= 2);
		}
	}
}
