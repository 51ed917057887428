package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;
import com.pelverex.android.games.showdomilhao.data.Placar;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteResposta;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J3 with audio on: the answer is confirmed (Não unmarks it); a right one moves to the next prize
 * once its sound ends and saves the progress; a wrong one blinks the right answer, pays half the
 * previous prize into Placar and returns to the menu; a wrong first answer pays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

	@Test
	public void confirmRightThenWrong() {
		GameDriver game = new GameDriver();
		game.activity.preferences.edit().putString("nome", "Ana").commit();
		DatabaseHelper db = ((App) game.activity.getApplication()).getDataManager().getDatabaseHelper();
		game.newGame();
		GameDriver.idle(1200);

		int certa = Integer.parseInt(game.pergunta()[6]);
		SpriteResposta errada = game.resposta(certa % 4 + 1);
		game.tap(errada);
		assertNotNull(game.text("Tem certeza da sua resposta?"));
		game.tapLabel("Não");
		GameDriver.idle(100);
		assertNull(game.text("Tem certeza"));
		assertNull(errada.getMarcarSprite().getParent());

		int perguntaId = game.activity.preferences.getInt("perguntaId", 0);
		// the next question's right answer is another item: the mark that blinked goes all the same
		db.getWritableDatabase().execSQL("UPDATE Pergunta SET certa = ? WHERE perguntaId <> ?", new Object[] { certa % 4 + 1, perguntaId });
		Sprite marca = game.resposta(certa).getMarcarSprite();
		game.answer(certa);
		GameDriver.idle(500);
		assertNull(game.text("Valendo"));
		GameDriver.idle(600);
		assertNotNull(game.text("Valendo 2 mil"));
		assertNull(marca.getParent());
		assertNotSame(marca, game.resposta(certa).getMarcarSprite());
		assertNotEquals(perguntaId, game.activity.preferences.getInt("perguntaId", 0));
		assertEquals(2, game.activity.preferences.getInt("valorAtual", 0));
		assertEquals(1, game.activity.preferences.getInt("itemValor", 0));
		GameDriver.idle(1200);

		for (int i = 0; i < 2; i++) {
			game.answer(Integer.parseInt(game.pergunta()[6]));
			GameDriver.idle(2300);
		}
		certa = Integer.parseInt(game.pergunta()[6]);
		game.answer(certa % 4 + 1);
		GameDriver.idle(100);
		assertSame(game.resposta(certa), game.resposta(certa).getMarcarSprite().getParent());
		GameDriver.idle(4000);
		assertNotNull(game.text("Você ganhou 1500"));
		List<Placar> placar = db.listPlacar();
		assertEquals(1, placar.size());
		assertEquals(1500, placar.get(0).getValorGanho());
		assertEquals("Ana", placar.get(0).getNome());
		GameDriver.idle(4200);
		assertEquals(SceneType.SCENE_MENU, game.scene().getSceneType());

		game.newGame();
		GameDriver.idle(1200);
		game.answer(Integer.parseInt(game.pergunta()[6]) % 4 + 1);
		GameDriver.idle(4100);
		assertNotNull(game.text("Você não ganhou nada"));
		assertEquals(1, db.listPlacar().size());
		GameDriver.idle(4200);
		assertEquals(SceneType.SCENE_MENU, game.scene().getSceneType());
	}
}
