// Stand-in for the 2D engine (draws nothing): keeps the view at the camera's ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	/**
	 * Ratios are dropped here, unlike AndEngine, which sizes the view by them.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
