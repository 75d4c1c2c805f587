// Stand-in for the 2D engine (draws nothing): maps the time passed to the share of a change made.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	float getPercentage(float pSecondsElapsed, float pDuration);
}
