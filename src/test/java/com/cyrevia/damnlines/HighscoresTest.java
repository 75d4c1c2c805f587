/*
 * Checks the highscores panel. Scores stored as semicolon-separated strings under per-mode keys
 * appear five per tab as numbered lines, the tab dots along y 445 swap which block of lines is in
 * place, and the back box or back key return to the main menu.
 */
package com.cyrevia.damnlines;

import static com.cyrevia.damnlines.Host.*;
import static org.junit.Assert.*;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

	@Test
	public void showsTheStoredScoresOfEachTabAndTheBackBoxReturns() throws Exception {
		// Arcade has three scores, so places 4 and 5 read 0; Time Attack has ten, and only the
		// first five show.
		prefs().edit().putString("HighscoresArcadeV2", "50;40;30")
				.putString("HighscoresTimeAttackV2", "9;8;7;6;5;4;3;2;1;0").commit();
		Version2MainMenu menu = start();
		tap(menu, 360, 720);
		assertEquals("Arcade Highscores", menu.hsText.getText());
		assertEquals(1, ((Entity) field(menu, "dotArcade")).getAlpha(), 0);
		String[] arcade = { "1. 50", "2. 40", "3. 30", "4. 0", "5. 0" };
		for (int i = 0; i < 5; i++) {
			assertEquals(arcade[i], label(menu, 8 + i));
			assertTrue(shown(menu, 8 + i));
			assertFalse(shown(menu, 13 + i));
		}

		tap(menu, 365, 445);
		assertEquals("Time Attack Highscores", menu.hsText.getText());
		for (int i = 0; i < 5; i++) {
			assertEquals((i + 1) + ". " + (9 - i), label(menu, 13 + i));
			assertTrue(shown(menu, 13 + i));
			assertFalse(shown(menu, 8 + i));
		}

		// The third tab has no stored string, so its first place reads 0.
		tap(menu, 485, 445);
		assertEquals("1. 0", label(menu, 18));
		assertTrue(shown(menu, 18));
		assertFalse(shown(menu, 13));

		tap(menu, 50, 50);
		assertTrue(shown(menu, 2));
		assertFalse(shown(menu, 18));
		assertEquals(0, menu.hsText.getAlpha(), 0);
	}

	@Test
	public void onlyTheOpenPanelsBoxesTakeTouchesAndBackClosesIt() {
		Version2MainMenu menu = start();
		tap(menu, 360, 720);
		// 620 is where New Game sits, but with this panel open it opens nothing.
		tap(menu, 360, 620);
		assertFalse(shown(menu, 1));
		assertFalse(shown(menu, 4));

		menu.onBackPressed();
		run(1000);
		assertFalse(menu.isFinishing());
		assertTrue(shown(menu, 1));
		assertFalse(shown(menu, 8));
	}
}
