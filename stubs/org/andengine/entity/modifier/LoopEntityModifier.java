// Stand-in for the 2D engine (draws nothing): runs its modifier a number of times, or for ever with -1.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Reset is not overridden, so it keeps the loop count and the inner modifier as they are, unlike
 * the engine's, which starts the loops over.
 */
public class LoopEntityModifier extends EntityModifier {

	private final EntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final EntityModifier pEntityModifier, final int pLoopCount) {
		super(0, null);
		this.mEntityModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (!isFinished()) {
			final float step = this.mEntityModifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += step;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (!isFinished()) {
				this.mEntityModifier.reset();
				if (step == 0) {
					break;
				}
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mLoopCount != -1 && this.mLoop >= this.mLoopCount;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}
}
