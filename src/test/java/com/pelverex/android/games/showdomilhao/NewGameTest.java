/*
 * Walks through starting a new game: the name dialog, first cancelled and then confirmed, then the
 * themes screen with one theme unchecked, then the first question. The test checks what is stored
 * in preferences (nome, materias, startDate) and that the question drawn is level A from a
 * remaining theme.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteCheck;
import com.pelverex.android.games.showdomilhao.object.SpritePergunta;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J2: Jogar asks the name (prefilled, Cancelar only closes), the themes screen saves the checked
 * themes and the start, and the game opens on "Valendo 1 mil" and a level-A question of those themes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	@Test
	public void nameThemesThenFirstQuestion() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A stored nome is what prefills the dialog's field.
		prefs.edit().putString("nome", "Ana").commit();
		GameDriver game = new GameDriver();

		game.tap(game.scene().getChildScene().getChildByIndex(1));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText nome = dialog.findViewById(R.id.username);
		assertTrue(dialog.isShowing());
		assertEquals("Ana", nome.getText().toString());
		nome.setText("Bia");
		// Cancelar discards the edited "Bia": the stored name stays "Ana" and the scene stays on
		// the menu.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameDriver.idle(200);
		assertFalse(dialog.isShowing());
		assertEquals("Ana", prefs.getString("nome", null));
		assertEquals(SceneType.SCENE_MENU, game.scene().getSceneType());

		// The same dialog and EditText are shown again, and the field is refilled with the stored
		// "Ana" rather than the discarded edit.
		game.tap(game.scene().getChildScene().getChildByIndex(1));
		assertEquals("Ana", nome.getText().toString());
		nome.setText("Bia");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameDriver.idle(200);
		assertEquals("Bia", prefs.getString("nome", null));
		assertEquals(SceneType.SCENE_TEMAS, game.scene().getSceneType());

		List<SpriteCheck> temas = game.find(SpriteCheck.class);
		// All 8 themes start checked; tapping the first one unchecks only it.
		assertEquals(8, temas.size());
		for (SpriteCheck tema : temas)
			assertTrue(tema.getLabel(), tema.isChecked());
		game.tap(temas.get(0));
		assertFalse(temas.get(0).isChecked());

		// startDate must be at least this moment, so it is taken before Jogar is tapped.
		long antes = System.currentTimeMillis();
		game.tapLabel("Jogar");
		GameDriver.idle(200);
		List<String> materias = Arrays.asList("ESPANHOL", "GEOGRAFIA", "HISTORIA", "INGLES", "MATEMATICA", "PORTUGUES", "VARIEDADES");
		// Materias are stored as the checked themes joined with ", " in screen order, leaving out
		// the unchecked first one.
		assertEquals(String.join(", ", materias), prefs.getString("materias", null));
		assertTrue(prefs.getLong("startDate", 0) >= antes);
		assertEquals(SceneType.SCENE_GAME, game.scene().getSceneType());
		assertNotNull(game.text("Valendo 1 mil"));

		// 1200 ms lets the "Valendo" intro go away before the question is read.
		GameDriver.idle(1200);
		assertNull(game.text("Valendo"));
		String[] pergunta = game.pergunta();
		assertEquals("A", pergunta[7]);
		assertTrue(pergunta[9], materias.contains(pergunta[9]));
		String shown = ((Text) game.find(SpritePergunta.class).get(0).getChildByIndex(0)).getText().toString();
		assertEquals(shown.toUpperCase(), shown);
		assertEquals(pergunta[1].length(), shown.length());
		// Same length and upper case, but not equal to the upper-cased question, so the shown text
		// is altered.
		assertNotEquals(pergunta[1].toUpperCase(), shown);
	}
}
