/*
 * Starts the game screen with gametype 2, as the menu's second panel line does, and checks that it
 * names Time Attack and that back starts the main menu and finishes the game.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Version2GameTest {

	@Test
	public void showsTheModeAndBackOpensTheMainMenu() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Version2Game.class)
				.putExtra("gametype", 2);
		Version2Game game = Robolectric.buildActivity(Version2Game.class, intent).setup().get();
		assertEquals("Time Attack", game.modeText.getText());

		game.onBackPressed();
		assertEquals(Version2MainMenu.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
