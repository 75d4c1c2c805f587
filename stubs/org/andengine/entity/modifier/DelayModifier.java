// Stand-in for the 2D engine (draws nothing): waits, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}
}
