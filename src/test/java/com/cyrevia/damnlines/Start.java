/*
 * main exits with 0 or 1 by the test's result. The test prints the lines top to bottom by y, and
 * only those whose x lies between 0 and the camera width.
 */
package com.cyrevia.damnlines;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test: Robolectric hosts the app, starts Version2MainMenu as the
 * launcher would, lets the engine run for a second and prints the menu lines on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		Version2MainMenu menu = Robolectric.buildActivity(Version2MainMenu.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<Version2MenuLineHorizontal> lines = new ArrayList<>(menu.menuLines);
		lines.sort(Comparator.comparing(Version2MenuLineHorizontal::getY));
		for (Version2MenuLineHorizontal line : lines) {
			// Lines pushed aside by moveOut sit 700 right of home, at 815, past the 720-wide
			// camera, and are skipped.
			if (line.getX() >= 0 && line.getX() < menu.mCamera.getWidth()) {
				System.out.println(line.text.getText());
			}
		}
	}
}
