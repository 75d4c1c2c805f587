// Stand-in for the 2D engine (draws nothing): the screen orientation that the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also has landscape and sensor orientations.
	 */
	PORTRAIT_FIXED
}
