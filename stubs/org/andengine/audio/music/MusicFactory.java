// Part of the engine stand-in.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		// Only checks that the asset opens, unlike AndEngine, which loads it into a prepared
		// MediaPlayer.
		pContext.getAssets().open(pAssetPath).close();
		Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
