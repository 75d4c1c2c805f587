// Stand-in for the 2D engine (draws nothing): the root of what is shown. A touch goes to the registered
// areas that hold its point, the newest first, until one takes it.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private Background mBackground;
	private final ArrayList<RectangularShape> mTouchAreas = new ArrayList<RectangularShape>();

	public void setBackground(final Background pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final ArrayList<RectangularShape> touchAreas = new ArrayList<RectangularShape>(this.mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final RectangularShape area = touchAreas.get(i);
			float x = 0, y = 0;
			// Only parent positions are summed here, so scale and rotation are ignored in the hit
			// test, unlike AndEngine, which maps the touch through each entity's full transform.
			for (Entity entity = area; entity != null; entity = entity.getParent()) {
				x += entity.getX();
				y += entity.getY();
			}
			final float localX = pSceneTouchEvent.getX() - x;
			final float localY = pSceneTouchEvent.getY() - y;
			if (localX >= 0 && localY >= 0 && localX <= area.getWidth() && localY <= area.getHeight()
					&& area.onAreaTouched(pSceneTouchEvent, localX, localY)) {
				return true;
			}
		}
		return false;
	}
}
