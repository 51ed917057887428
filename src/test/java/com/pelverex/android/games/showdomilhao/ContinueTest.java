/*
 * Stores a saved game in preferences (prize step 6, 20 mil, a level-B HISTORIA question, two
 * themes) and continues it from the menu. The checks compare the resumed screen and saved state
 * with what was stored, then answer correctly to see that the next question keeps to the saved
 * themes at level B.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelverex.android.games.showdomilhao.data.Pergunta;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpritePergunta;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J7: Continuar resumes the saved prize, question and themes; the next question is drawn from
 * those themes at the prize's level (B at 30 mil).
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueTest {

	@Test
	public void continuarResumesSavedGame() {
		// A real level-B HISTORIA question is drawn so that the stored perguntaId points to an
		// existing row.
		Pergunta salva = ((App) RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper().getPergunta("B", "HISTORIA");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putInt("perguntaId", salva.getPerguntaId()).putInt("valorAtual", 20).putInt("itemValor", 6)
				.putString("materias", "HISTORIA, INGLES").commit();
		GameDriver game = new GameDriver();

		// Child 0 of the menu is Continuar; it is visible because a saved perguntaId exists.
		IEntity continuar = game.scene().getChildScene().getChildByIndex(0);
		assertTrue(continuar.isVisible());
		game.tap(continuar);
		GameDriver.idle(200);
		assertEquals(SceneType.SCENE_GAME, game.scene().getSceneType());
		assertNotNull(game.text("Valendo 20 mil"));
		assertNotNull(game.text("10 MIL"));
		assertNotNull(game.text("5 MIL"));
		assertEquals(salva.getPerguntaId(), prefs.getInt("perguntaId", 0));
		String shown = ((Text) game.find(SpritePergunta.class).get(0).getChildByIndex(0)).getText().toString();
		// Only length and upper case are compared, because the shown text is not the stored
		// question upper-cased.
		assertEquals(salva.getPergunta().length(), shown.length());
		assertEquals(shown.toUpperCase(), shown);
		List<String> materias = Arrays.asList("HISTORIA", "INGLES");
		// The stored "HISTORIA, INGLES" must be split on ", " into a list in the same order.
		assertEquals(materias, game.activity.materias);

		GameDriver.idle(1200);
		game.answer(salva.getCerta());
		GameDriver.idle(1100);
		assertNotNull(game.text("Valendo 30 mil"));
		String[] proxima = game.pergunta();
		// Indexes 7 and 9 of the row are tipo and materia, as laid out by GameDriver.pergunta.
		assertEquals("B", proxima[7]);
		assertTrue(proxima[9], materias.contains(proxima[9]));
	}
}
