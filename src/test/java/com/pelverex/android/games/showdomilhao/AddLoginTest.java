/*
 * Seeds the preferences before the game starts, then drives the start-up flow through GameDriver.
 * The update alert is the first thing waiting, so its negative button is clicked and the looper
 * idled before anything else. The scene is then checked for panels, and a touch at a fixed scene
 * position must open the login screen with the saved e-mail.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.pelverex.android.data.actv.ActvLogin;
import com.pelverex.android.games.showdomilhao.object.SpriteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J11 from the sixth game on, info panel already seen and an e-mail saved: "Não" to the update
 * question stores atualiza false; the menu shows at once; "+" opens ActvLogin with the e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLoginTest {

	@Test
	public void maisComEmail() {
		// commit() writes synchronously, so the values are in place when GameDriver starts the
		// game; 9 games is past the fifth.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("qtJogo", 9)
				.putBoolean("show_info_add", true).putString("email", "rita@exemplo.com").commit();
		GameDriver d = new GameDriver();

		// The update question is the latest alert. Idling 50 ms after the click lets its handler
		// store the choice.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameDriver.idle(50);
		// The default passed is true, so reading false proves false was written.
		assertFalse(d.activity.preferences.getBoolean("atualiza", true));

		// Every child index is checked, so no SpriteInfo panel is attached anywhere in the scene.
		for (int i = 0; i < d.scene().getChildCount(); i++)
			assertFalse(d.scene().getChildByIndex(i) instanceof SpriteInfo);
		assertTrue(d.scene().getChildScene().isVisible());

		// The tap goes to a fixed scene position, and ActvLogin opening afterwards shows it hit
		// the + button.
		d.tapAt(700, 420);
		Intent login = Shadows.shadowOf(d.activity).getNextStartedActivity();
		assertEquals(ActvLogin.class.getName(), login.getComponent().getClassName());
		assertEquals("rita@exemplo.com", login.getStringExtra("email"));
	}
}
