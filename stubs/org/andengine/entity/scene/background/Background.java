// Stand-in for the 2D engine (draws nothing): a scene's background colour.
package org.andengine.entity.scene.background;

public class Background {

	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
