// Stand-in for the 2D engine (draws nothing): a scene of menu items.
package org.andengine.entity.scene.menu;

import org.andengine.entity.scene.Scene;

public class MenuScene extends Scene {
}
