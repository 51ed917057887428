/*
 * Starts the game as its sixth run and follows the first-time flow: the automatic-update question,
 * the info panel that hides the menu, the "+" button and two routes into ActvConfigs. The driver's
 * surface taps are given in 800×480 scene coordinates with y counted from the bottom, and every
 * started activity is read from the shadow activity's queue.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.pelverex.android.data.actv.ActvPrincipal;
import com.pelverex.android.games.showdomilhao.object.SpriteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J10 and J11 from the sixth game on, first time: "Sim" to the update question stores atualiza;
 * the info panel hides the menu until tapped; "+" without a saved e-mail opens ActvPrincipal; the
 * menu button and the options menu open ActvConfigs with atualiza and wifi.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigsTest {

	@Test
	public void sextoJogo() {
		// A qtJogo of 6 is what makes the update question appear as soon as the activity starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("qtJogo", 6).commit();
		GameDriver d = new GameDriver();
		ShadowActivity actv = Shadows.shadowOf(d.activity);

		// The dialog is already the latest one before any tap, since it is shown during startup.
		AlertDialog atualiza = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gostaria de receber automaticamente as atualizações das perguntas?", Shadows.shadowOf(atualiza).getMessage());
		atualiza.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameDriver.idle(50);
		assertTrue(d.activity.preferences.getBoolean("atualiza", false));

		// The loop scans only the scene's direct children and keeps the last SpriteInfo among
		// them.
		SpriteInfo info = null;
		for (int i = 0; i < d.scene().getChildCount(); i++)
			if (d.scene().getChildByIndex(i) instanceof SpriteInfo)
				info = (SpriteInfo) d.scene().getChildByIndex(i);
		assertTrue(info.isVisible());
		assertFalse(d.scene().getChildScene().isVisible());
		// show_info_add is already stored while the panel is still showing.
		assertTrue(d.activity.preferences.getBoolean("show_info_add", false));
		d.tap(info.getChildByIndex(0));
		assertFalse(info.isVisible());
		assertTrue(d.scene().getChildScene().isVisible());

		// With y counted from the bottom, (700, 420) sits near the top-right; no e-mail has been
		// saved, so ActvPrincipal opens.
		d.tapAt(700, 420);
		assertEquals(ActvPrincipal.class.getName(), actv.getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity consumes the intent it returns, so null here proves the tap
		// started only one activity.
		assertEquals(null, actv.getNextStartedActivity());

		d.tapAt(45, 45);
		Intent configs = actv.getNextStartedActivity();
		assertEquals(ActvConfigs.class.getName(), configs.getComponent().getClassName());
		// ActvConfigs is built from the very intent the button sent, so its checkboxes reflect the
		// atualiza stored by "Sim" and wifi left unset.
		ActvConfigs telaConfigs = Robolectric.buildActivity(ActvConfigs.class, configs).setup().get();
		assertTrue(((CheckBoxPreference) telaConfigs.findPreference("atualiza")).isChecked());
		assertFalse(((CheckBoxPreference) telaConfigs.findPreference("wifi")).isChecked());

		RoboMenu menu = new RoboMenu(d.activity);
		d.activity.onCreateOptionsMenu(menu);
		d.activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
		assertEquals(ActvConfigs.class.getName(), actv.getNextStartedActivity().getComponent().getClassName());
	}
}
