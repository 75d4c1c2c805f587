// Stand-in for the 2D engine (draws nothing): a scene shown over another.
package org.andengine.entity.scene;

public class CameraScene extends Scene {
}
