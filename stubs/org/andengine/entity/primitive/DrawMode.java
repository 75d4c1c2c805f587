// Stand-in for the 2D engine (draws nothing): how a mesh's vertices join.
package org.andengine.entity.primitive;

public enum DrawMode {
	/**
	 * AndEngine also has point, line and triangle modes.
	 */
	TRIANGLE_FAN
}
