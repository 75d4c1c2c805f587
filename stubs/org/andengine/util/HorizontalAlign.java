// Stand-in for the 2D engine (draws nothing): how the lines of a text align.
package org.andengine.util;

public enum HorizontalAlign {
	/**
	 * AndEngine also has LEFT and RIGHT.
	 */
	CENTER
}
