/*
 * Checks the online services panel with the stubbed GamesClient, whose connect answers on a later
 * looper pass. When signed out, the panel shows the sign-in button. When signed in, its lines open
 * the service screens for result with request code 5001 and can sign out.
 */
package com.cyrevia.damnlines;

import static com.cyrevia.damnlines.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class OnlineServicesTest {

	@Test
	public void signInThenTheServiceScreensThenSignOut() {
		Version2MainMenu menu = start();
		tap(menu, 360, 920);
		assertEquals(1, menu.signInButton.getAlpha(), 0);
		assertEquals("Sign in", menu.signInText.getText());
		assertEquals(1, menu.signInTextDescription.getAlpha(), 0);
		assertFalse(shown(menu, 0));

		// 780 is the sign-in button; the second that the tap waits lets the posted connect answer.
		tap(menu, 360, 780);
		assertTrue(menu.mHelper.isSignedIn());
		assertTrue(shown(menu, 0));
		assertEquals(0, menu.signInButton.getAlpha(), 0);

		tap(menu, 360, 920);
		assertTrue(shown(menu, 26));
		assertTrue(shown(menu, 28));
		tap(menu, 360, 670);
		IntentForResult achievements = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(5001, achievements.requestCode);
		assertEquals(menu.mHelper.mGamesClient.getAchievementsIntent().getAction(),
				achievements.intent.getAction());
		tap(menu, 360, 770);
		IntentForResult leaderboards = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(5001, leaderboards.requestCode);
		assertEquals(menu.mHelper.mGamesClient.getAllLeaderboardsIntent().getAction(),
				leaderboards.intent.getAction());

		// 870 signs out and brings back the main menu.
		tap(menu, 360, 870);
		assertFalse(menu.mHelper.isSignedIn());
		assertTrue(shown(menu, 0));
		assertFalse(shown(menu, 28));
	}

	@Test
	public void theBackBoxClosesThePanel() {
		Version2MainMenu menu = start();
		tap(menu, 360, 920);
		// The back box leaves without signing in and hides the button.
		tap(menu, 50, 50);
		assertTrue(shown(menu, 0));
		assertEquals(0, menu.signInButton.getAlpha(), 0);
		assertFalse(menu.mHelper.isSignedIn());
	}
}
