// Stand-in for the 2D engine (draws nothing): the owner of vertex buffers, which it has none of.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
