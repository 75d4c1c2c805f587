// Stand-in for the 2D engine (draws nothing): a sound that counts the times it was played and makes no sound.
package org.andengine.audio.sound;

public class Sound {

	private int mTimesPlayed;

	public void play() {
		this.mTimesPlayed++;
	}

	public int getTimesPlayed() {
		return this.mTimesPlayed;
	}
}
