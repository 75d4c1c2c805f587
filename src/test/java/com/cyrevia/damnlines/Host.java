/*
 * Shared static helpers for the Robolectric tests. launch sets up the menu and runs the main
 * looper for a second so the engine's frames build it. tap and call act on the menu, then wait a
 * second so the 0.4 s slides finish. label, shown, prefs and field read its state, and field and
 * call reach members by reflection.
 */
package com.cyrevia.damnlines;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does what the host and the user do: starts the menu, lets the engine run, taps the screen.
 */
final class Host {

	static ActivityController<Version2MainMenu> launch() {
		ActivityController<Version2MainMenu> controller = Robolectric
				.buildActivity(Version2MainMenu.class).setup();
		run(1000);
		return controller;
	}

	static Version2MainMenu start() {
		return launch().get();
	}

	static void run(long millis) {
		// Runs everything posted to the main looper that falls due within millis, the engine's
		// frames included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Presses and releases at a point in camera units, then lets the slides end. */
	static void tap(Version2MainMenu menu, float x, float y) {
		View view = menu.findViewById(R.id.gameview);
		// Undoes the scaling in Engine.onTouch: with a 360-pixel view and the 720-wide camera, x
		// 360 becomes 180 pixels.
		float px = x * view.getWidth() / menu.mCamera.getWidth();
		float py = y * view.getHeight() / menu.mCamera.getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
		run(1000);
	}

	static String label(Version2MainMenu menu, int line) {
		return menu.menuLines.get(line).text.getText().toString();
	}

	/** A line is shown when it stands at its place, x 115. */
	static boolean shown(Version2MainMenu menu, int line) {
		// The comparison is exact, so a line mid-slide or pushed out by moveOut counts as hidden.
		return menu.menuLines.get(line).getX() == 115;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DamnLinesv2",
				Context.MODE_PRIVATE);
	}

	static Object field(Object owner, String name) throws Exception {
		// Walks up the superclasses so fields declared in a parent class are found too, and
		// rethrows once the top class also lacks the field.
		for (Class<?> type = owner.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	static void call(Version2MainMenu menu, String method) throws Exception {
		// Only finds methods that are declared on Version2MainMenu itself and take no parameters.
		Method m = Version2MainMenu.class.getDeclaredMethod(method);
		m.setAccessible(true);
		m.invoke(menu);
		run(1000);
	}

	private Host() {
	}
}
