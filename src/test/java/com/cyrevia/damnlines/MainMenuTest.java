package com.cyrevia.damnlines;

import static com.cyrevia.damnlines.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsTheGreySceneThenTheMainMenu() throws Exception {
		// Built without Host.launch so the first state can be seen before any frame: the engine
		// shows the scene field, and mGameScene is still null.
		Version2MainMenu menu = Robolectric.buildActivity(Version2MainMenu.class).setup().get();
		Engine engine = (Engine) field(menu, "mEngine");
		assertSame(menu.scene, engine.getScene());
		assertNull(menu.mGameScene);

		run(1000);
		assertSame(menu.mGameScene, engine.getScene());
		String[] labels = { "Online Services", "New Game", "Highscores", "Settings" };
		float[] rows = { 890, 590, 690, 790 };
		for (int i = 0; i < 4; i++) {
			assertEquals(labels[i], label(menu, i));
			assertTrue(shown(menu, i));
			assertEquals(rows[i], menu.menuLines.get(i).getY(), 0);
		}
		for (int i = 4; i < menu.menuLines.size(); i++) {
			assertFalse(shown(menu, i));
		}
		List<?> logo = (List<?>) field(field(menu, "logo"), "mChildren");
		assertEquals("LINES", ((Text) logo.get(2)).getText());
		assertEquals("100% game", ((Text) logo.get(4)).getText());
		Entity background = (Entity) ((List<?>) field(menu.mGameScene, "mChildren")).get(1);
		assertTrue(background.getRotation() > 0);
		assertTrue(((Music) field(menu, "mMusic")).isPlaying());
		// The first start leaves firstTime and previousUser stored as false.
		assertFalse(prefs().getBoolean("firstTime", true));
		assertFalse(prefs().getBoolean("previousUser", true));
	}

	@Test
	public void newGameSlidesInTheGameTypePanelAndMainMenuOrBackReturns() {
		Version2MainMenu menu = start();
		tap(menu, 360, 620);
		for (int i = 0; i < 4; i++) {
			assertFalse(shown(menu, i));
			assertTrue(shown(menu, i + 4));
		}
		assertEquals("Arcade", label(menu, 4));

		tap(menu, 360, 920);
		assertTrue(shown(menu, 1));
		assertFalse(shown(menu, 7));

		tap(menu, 360, 620);
		menu.onBackPressed();
		run(1000);
		assertFalse(menu.isFinishing());
		assertTrue(shown(menu, 1));
		assertFalse(shown(menu, 4));
	}

	@Test
	public void aGameTypeStartsTheGameAndFinishesTheMenu() {
		Version2MainMenu menu = start();
		tap(menu, 360, 620);
		// 720 hits the second panel line, so the game starts with gametype 2.
		tap(menu, 360, 720);
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(Version2Game.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("gametype", 0));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backOnTheMainMenuFinishes() {
		Version2MainMenu menu = start();
		menu.onBackPressed();
		// No looper run is needed: back on the main menu finishes at once.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void pauseStopsTheMusicAndResumePlaysItAgain() throws Exception {
		ActivityController<Version2MainMenu> controller = launch();
		Music music = (Music) field(controller.get(), "mMusic");
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		run(100);
		assertTrue(music.isPlaying());

		// Left before the first frame has loaded the music: the pause must not crash, and the
		// menu loads and plays on resume.
		ActivityController<Version2MainMenu> early = Robolectric
				.buildActivity(Version2MainMenu.class).setup();
		early.pause();
		early.resume();
		run(100);
		assertTrue(((Music) field(early.get(), "mMusic")).isPlaying());
	}

	@Test
	public void pressesClickOnlyWhileSoundIsOn() throws Exception {
		Version2MainMenu menu = start();
		Sound click = (Sound) field(menu, "mButtonClick");
		// 820 opens Settings with a click, and 770 there, the sound line, clicks once more while
		// turning sound off.
		tap(menu, 360, 820);
		assertEquals(1, click.getTimesPlayed());
		tap(menu, 360, 770);
		assertEquals(2, click.getTimesPlayed());
		// With sound off, neither the back box nor New Game adds a click.
		tap(menu, 50, 50);
		tap(menu, 360, 620);
		assertEquals(2, click.getTimesPlayed());
	}
}
