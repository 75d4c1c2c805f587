// Stand-in for the 2D engine (draws nothing): the engine's owner of music tracks.
package org.andengine.audio.music;

public class MusicManager {
}
