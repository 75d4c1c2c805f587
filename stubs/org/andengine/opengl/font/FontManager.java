// Stand-in for the 2D engine (draws nothing): the owner of fonts.
package org.andengine.opengl.font;

public class FontManager {
}
