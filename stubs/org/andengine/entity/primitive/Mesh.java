// Stand-in for the 2D engine (draws nothing): a shape of free vertices, placed relative to its position.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Mesh extends Entity {

	public Mesh(final float pX, final float pY, final float[] pVertices, final int pVertexCount,
			final DrawMode pDrawMode, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Vertices and draw mode are dropped here, unlike AndEngine's Mesh, which draws them.
		super(pX, pY);
	}
}
