// Stand-in for the 2D engine (draws nothing): the engine's owner of sounds.
package org.andengine.audio.sound;

public class SoundManager {
}
