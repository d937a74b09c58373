/* Stand-in for AndEngine's MusicManager: the musics of a game. */
package org.andengine.audio.music;

public class MusicManager {
}
