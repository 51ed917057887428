/*
 * Plays one full prize-paying game from the menu with audio off and checks it step by step:
 * backing out of the themes screen, the ad's visibility, cancelling a pending answer with back,
 * stopping to pay 1 mil, and the rating dialog whose "Sim" starts a market view intent. The test
 * drives everything through GameDriver, and its two helpers share the same pattern of acting and
 * then idling the main looper. Each idle must be long enough for the game's timed transitions to
 * have run before the next assertion reads the screen.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.ads.AdView;
import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;
import com.pelverex.android.games.showdomilhao.data.Placar;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteResposta;

import java.util.List;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A fourth prize-paying game, audio off: back leaves the themes for the menu; the ad shows only
 * while a question is played; back cancels a pending answer, then asks to stop; stopping after one
 * right answer pays 1 mil and (J12) brings the rating dialog, whose "Sim" opens the market.
 */
@RunWith(RobolectricTestRunner.class)
public class AvalieTest {

	@Test
	public void quartoJogoPremiado() {
		// Storing qtJogo as 3 before the activity is built makes this the fourth game, so after
		// stopping the stored count reads 4.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("qtJogo", 3)
				.putBoolean("audio", false).commit();
		GameDriver d = new GameDriver();
		// The ad view is looked up once and checked again at each stage: hidden on the menu and on
		// confirmations, visible only while a question is in play.
		View ad = d.view(AdView.class);
		assertEquals(View.INVISIBLE, ad.getVisibility());

		novoJogo(d);
		back(d);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());

		novoJogo(d);
		assertEquals(SceneType.SCENE_TEMAS, d.scene().getSceneType());
		d.tap(((Entity) d.text("Jogar")).getParent());
		// After 300 ms the prize intro is on screen, and after 2600 ms more the question is in
		// play and the ad shows.
		GameDriver.idle(300);
		assertNotNull(d.text("Valendo 1 mil"));
		GameDriver.idle(2600);
		assertEquals(View.VISIBLE, ad.getVisibility());

		DatabaseHelper db = ((App) d.activity.getApplication()).getDataManager().getDatabaseHelper();
		// The correct item comes from the database by the saved perguntaId, so the test does not
		// depend on which question was drawn.
		int certa = db.getPergunta(d.activity.preferences.getInt("perguntaId", 0)).getCerta();
		// certa % 4 + 1 always names another item in 1–4: certa 1 gives 2, 2 gives 3, 3 gives 4
		// and 4 gives 1.
		SpriteResposta errada = d.resposta(certa % 4 + 1);
		d.tap(errada);
		assertNotNull(d.text("Tem certeza da sua resposta?"));
		assertEquals(View.INVISIBLE, ad.getVisibility());
		back(d);
		assertNull(d.text("Tem certeza da sua resposta?"));
		// Back must also take the selection mark off the tapped answer, not only close the
		// confirmation.
		assertNull(errada.getMarcarSprite().getParent());
		assertEquals(View.VISIBLE, ad.getVisibility());

		d.tap(d.resposta(certa));
		d.tap(((Entity) d.text("Sim")).getParent());
		// 2100 ms lets the right-answer sequence end on the next prize intro.
		GameDriver.idle(2100);
		assertNotNull(d.text("Valendo 2 mil"));
		GameDriver.idle(2600);

		back(d);
		assertNotNull(d.text("Tem certeza que deseja parar?"));
		d.tap(((Entity) d.text("Sim")).getParent());
		// Stopping pays the prize already won (1 mil), not the 2 mil at stake.
		assertNotNull(d.text("Você ganhou 1 MIL"));
		List<Placar> placar = db.listPlacar();
		assertEquals("Rita", placar.get(0).getNome());
		assertEquals(1000, placar.get(0).getValorGanho());
		assertEquals(4, d.activity.preferences.getInt("qtJogo", 0));

		// The rating dialog appears 3100 ms after stopping; 1300 ms later the scene is back on the
		// menu while the dialog stays open for the click below.
		GameDriver.idle(3100);
		AlertDialog avalie = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Você poderia avaliar nosso jogo com 5 estrelas?", Shadows.shadowOf(avalie).getMessage());
		GameDriver.idle(1300);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());
		assertEquals(View.INVISIBLE, ad.getVisibility());

		avalie.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameDriver.idle(50);
		Intent market = Shadows.shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.pelverex.android.games.showdomilhao", market.getDataString());
	}

	/** Jogar on the menu, then Jogar in the name dialog: the themes screen. */
	private static void novoJogo(GameDriver d) {
		// Menu item id 0 is Jogar; the typed name replaces any prefilled one, which is why Placar
		// later holds "Rita".
		d.tap(PlacarTest.menuItem(d, 0));
		Dialog nome = ShadowDialog.getLatestDialog();
		((EditText) nome.findViewById(R.id.username)).setText("Rita");
		((AlertDialog) nome).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameDriver.idle(300);
	}

	/**
	 * Only ACTION_DOWN is dispatched; the 300 ms idle lets the resulting scene change finish.
	 */
	private static void back(GameDriver d) {
		d.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameDriver.idle(300);
	}
}
