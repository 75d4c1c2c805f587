// Stand-in for the 2D engine (draws nothing): an ease that overshoots a little at both ends.
package org.andengine.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {

	private static final float OVERSHOOT = 1.70158f * 1.525f;
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = 2 * pSecondsElapsed / pDuration;
		if (t < 1) {
			return 0.5f * t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
		}
		final float u = t - 2;
		return 0.5f * (u * u * ((OVERSHOOT + 1) * u + OVERSHOOT) + 2);
	}
}
