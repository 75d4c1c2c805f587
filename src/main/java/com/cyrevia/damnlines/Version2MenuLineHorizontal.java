/*
 * Lays out and moves one menu line. setTextures must come first, since createLine positions,
 * scales and attaches the three sprites; createLine also records homeX and the label. All later
 * moves are measured from homeX: moveOut jumps, while animateIn and animateOut slide. onPress and
 * onRelease tint only the sprites, and updateText rebuilds the text from the stored label.
 */
package com.cyrevia.damnlines;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * One horizontal menu line: the left cap, a stretched middle and the right cap, with its label on
 * top. The parts are children of the line, so the line moves as one.
 */
public class Version2MenuLineHorizontal extends Entity {

	private Sprite leftCap, rightCap, stretch;

	Text text;

	/**
	 * The label as given. Settings labels are given in their "on" form, such as "Music: ON".
	 */
	private String label;

	private float homeX;

	public void setTextures(Sprite leftCap, Sprite rightCap, Sprite stretch) {
		this.leftCap = leftCap;
		this.rightCap = rightCap;
		this.stretch = stretch;
	}

	/**
	 * Places the line at (x, y) on the scene: the caps at both ends, the stretch scaled to fill the
	 * width between them, all scaled to the height, and the text on the line.
	 */
	public void createLine(Scene scene, float x, float y, float width,
			float height, Text text) {
		this.homeX = x;
		this.text = text;
		this.label = text.getText().toString();
		setPosition(x, y);

		// One factor from the left cap's height scales all three parts: a 50-high cap and height
		// 100 give 2.
		float scaleY = height / this.leftCap.getHeight();
		this.leftCap.setPosition(0, 0);
		this.stretch.setPosition(this.leftCap.getWidth(), 0);
		// Positions are unscaled; the right cap ends exactly at width because the caps keep scaleX
		// 1.
		this.rightCap.setPosition(width - this.rightCap.getWidth(), 0);
		for (Sprite part : new Sprite[] { this.leftCap, this.stretch, this.rightCap }) {
			part.setScaleCenter(0, 0);
			part.setScaleY(scaleY);
			attachChild(part);
		}
		// The stretch fills the gap between the caps: width 500, caps 40 wide and a 10-wide
		// stretch give (500 - 80) / 10 = 42.
		this.stretch.setScaleX((width - this.leftCap.getWidth() - this.rightCap
				.getWidth()) / this.stretch.getWidth());
		attachChild(text);

		scene.attachChild(this);
	}

	/**
	 * Puts the line off screen at once.
	 */
	public void moveOut() {
		// A jump with no modifier: homeX 115 gives x 815.
		setX(this.homeX + 700);
	}

	/**
	 * Slides the line from offset pixels aside back to its place.
	 */
	public void animateIn(int offset) {
		slide(this.homeX + offset, this.homeX);
	}

	/**
	 * Slides the line from its place to offset pixels aside.
	 */
	public void animateOut(int offset) {
		slide(this.homeX, this.homeX + offset);
	}

	private void slide(float fromX, float toX) {
		// Each call adds a new 0.4 s modifier that starts from fromX, not from the current x, and
		// y stays put.
		registerEntityModifier(new MoveModifier(0.4f, fromX, toX, getY(),
				getY(), EaseBackInOut.getInstance()));
	}

	/**
	 * Darkens the line while it is pressed.
	 */
	public void onPress() {
		shade(0.6f);
	}

	public void onRelease() {
		shade(1f);
	}

	private void shade(float shade) {
		this.leftCap.setColor(shade, shade, shade);
		this.stretch.setColor(shade, shade, shade);
		this.rightCap.setColor(shade, shade, shade);
	}

	/**
	 * Shows the label in its "on" form when state is true, else in its "off" form.
	 */
	public void updateText(Boolean state) {
		// Every ON in the label is replaced, so Music: ON becomes Music: OFF; a null state throws
		// on unboxing.
		this.text.setText(state ? this.label : this.label.replace("ON", "OFF"));
	}
}
