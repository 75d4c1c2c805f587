// Stand-in for the 2D engine (draws nothing): a part of a texture that holds one image.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
