// Stand-in for the 2D engine (draws nothing): a texture that images or glyphs go into.
package org.andengine.opengl.texture;

public interface ITexture {

	void load();
}
