package com.cyrevia.damnlines;

import static com.cyrevia.damnlines.Host.*;
import static org.junit.Assert.*;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void linesToggleAndStoreTheirStateAndANewStartReadsItBack() throws Exception {
		Version2MainMenu menu = start();
		tap(menu, 360, 820);
		assertEquals("Music: ON", label(menu, 23));
		assertTrue(shown(menu, 23));

		// In this panel 670, 770 and 870 hit the music, sound and tutorials lines.
		tap(menu, 360, 670);
		assertEquals("Music: OFF", label(menu, 23));
		assertFalse(((Music) field(menu, "mMusic")).isPlaying());
		assertFalse(prefs().getBoolean("music", true));

		tap(menu, 360, 770);
		assertEquals("Sound: OFF", label(menu, 24));
		assertFalse(prefs().getBoolean("sound", true));

		// The one tutorials line sets all three tutorial keys.
		tap(menu, 360, 870);
		assertEquals("Tutorials: OFF", label(menu, 25));
		assertFalse(prefs().getBoolean("tutorialArcade", true));
		assertFalse(prefs().getBoolean("tutorialTime", true));
		assertFalse(prefs().getBoolean("tutorialMine", true));
		tap(menu, 360, 870);
		assertEquals("Tutorials: ON", label(menu, 25));
		assertTrue(prefs().getBoolean("tutorialMine", false));

		tap(menu, 50, 50);
		assertTrue(shown(menu, 3));
		assertFalse(shown(menu, 23));

		// A second menu in the same test reads the same prefs file.
		Version2MainMenu again = start();
		assertEquals("Music: OFF", label(again, 23));
		assertEquals("Sound: OFF", label(again, 24));
		assertFalse(((Music) field(again, "mMusic")).isPlaying());

		tap(again, 360, 820);
		tap(again, 360, 670);
		assertEquals("Music: ON", label(again, 23));
		assertTrue(((Music) field(again, "mMusic")).isPlaying());
	}

	@Test
	public void aMixedTutorialStateShowsOffAndTurnsAllOff() {
		// With only one tutorial key off, the line already shows OFF, and a tap sets the rest off
		// too.
		prefs().edit().putBoolean("tutorialTime", false).commit();
		Version2MainMenu menu = start();
		assertEquals("Tutorials: OFF", label(menu, 25));
		tap(menu, 360, 820);
		tap(menu, 360, 870);
		assertEquals("Tutorials: OFF", label(menu, 25));
		assertFalse(prefs().getBoolean("tutorialArcade", true));
		assertFalse(prefs().getBoolean("tutorialMine", true));
	}
}
