/*
 * Checks the menu's banner panel and promo text: on an ordinary start both stay out of sight and
 * write no counter to prefs. The panel, opened by calling animateInAppGratis directly, takes its
 * three taps and the back key.
 */
package com.cyrevia.damnlines;

import static com.cyrevia.damnlines.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void outsideItsDatesTheBannerStaysHiddenAndItsCounterUntouched() throws Exception {
		Version2MainMenu menu = start();
		assertFalse(((Entity) field(menu, "appGratisBanner")).isVisible());
		assertFalse(shown(menu, 29));
		assertTrue(shown(menu, 0));
		assertFalse(prefs().contains("showTime"));
	}

	@Test
	public void theBannerPanelOpensTheStoreAndCloses() throws Exception {
		Version2MainMenu menu = start();
		call(menu, "animateInAppGratis");
		assertTrue(shown(menu, 29));
		assertEquals("Close", label(menu, 30));
		assertEquals(1, ((Entity) field(menu, "appGratisText")).getAlpha(), 0);
		assertFalse(shown(menu, 0));

		// Both store rows start a view intent; the second is checked only for its data.
		tap(menu, 360, 870);
		assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
		tap(menu, 360, 630);
		assertNotNull(shadowOf(menu).getNextStartedActivity().getData());

		tap(menu, 360, 970);
		assertTrue(shown(menu, 0));
		assertFalse(shown(menu, 30));

		// Back while the panel is open closes it rather than finishing the menu.
		call(menu, "animateInAppGratis");
		menu.onBackPressed();
		run(1000);
		assertFalse(menu.isFinishing());
		assertTrue(shown(menu, 0));
	}

	@Test
	public void outsideItsDatesThePromoStaysHidden() throws Exception {
		Version2MainMenu menu = start();
		List<?> children = (List<?>) field(menu.mGameScene, "mChildren");
		Text promo = (Text) children.get(children.size() - 1);
		assertEquals(menu.getString(R.string.Promo), promo.getText());
		run(8000);
		assertEquals(0, promo.getAlpha(), 0);
		assertFalse(prefs().contains("showAd"));
	}
}
