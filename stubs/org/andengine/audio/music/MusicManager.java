// Part of the engine stand-in.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	/**
	 * Only kept here, unlike AndEngine, whose manager also sets volume and releases the players.
	 */
	private final ArrayList<Music> musics = new ArrayList<Music>();

	void add(Music pMusic) {
		musics.add(pMusic);
	}

	public void remove(Music pMusic) {
		musics.remove(pMusic);
	}
}
