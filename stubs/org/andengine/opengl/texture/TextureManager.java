// Stand-in for the 2D engine (draws nothing): the owner of textures.
package org.andengine.opengl.texture;

public class TextureManager {
}
