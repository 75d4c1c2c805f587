// Stand-in for the 2D engine (draws nothing): how a text is laid out.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {

	/**
	 * Alignment is dropped here, unlike AndEngine.
	 */
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
