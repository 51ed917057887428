/*
 * Seeds "audio" false before the game starts. The menu's audio button is taken as the last
 * TiledSprite child of the scene and tapped twice. After each tap the tile index, GameActv.audioOn
 * and the stored preference must all have flipped together.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J9: the menu's audio tile starts from preference "audio" (tile 0 on, 1 off); each tap toggles
 * it, GameActv.audioOn and the preference.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	@Test
	public void alternaAudio() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("audio", false).commit();
		GameDriver d = new GameDriver();
		TiledSprite audio = null;
		// The loop keeps the last TiledSprite it meets, so the audio button must be the last or
		// only one among the scene's children.
		for (int i = 0; i < d.scene().getChildCount(); i++)
			if (d.scene().getChildByIndex(i) instanceof TiledSprite)
				audio = (TiledSprite) d.scene().getChildByIndex(i);
		assertEquals(1, audio.getCurrentTileIndex());
		assertFalse(d.activity.audioOn);

		d.tap(audio);
		assertEquals(0, audio.getCurrentTileIndex());
		assertTrue(d.activity.audioOn);
		// The default passed is the opposite of the expected value, so the assertion proves the
		// key was written rather than missing.
		assertTrue(d.activity.preferences.getBoolean("audio", false));

		d.tap(audio);
		assertEquals(1, audio.getCurrentTileIndex());
		assertFalse(d.activity.audioOn);
		// Default true here, so reading false proves the second tap wrote false.
		assertFalse(d.activity.preferences.getBoolean("audio", true));
	}
}
