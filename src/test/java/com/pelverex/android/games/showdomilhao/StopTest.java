/*
 * Plays one round of a new game through GameDriver with audio off: it checks when the next prize
 * label appears and what is saved after a right answer. It then asks to stop twice, by the back
 * key and by the first small button. Não closes the question; Sim writes one Placar row and
 * returns to the menu.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.pelverex.android.games.showdomilhao.data.Placar;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteButtonSmall;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J4 and J3 with audio off: a right answer moves on after the timer; the back key asks to stop;
 * Parar and Sim pay the reached prize into Placar and return to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StopTest {

	@Test
	public void stopPaysReachedPrize() {
		// Written before the game is built, so the activity starts with audio off.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("audio", false).commit();
		GameDriver game = new GameDriver();
		game.newGame();
		GameDriver.idle(2600);
		assertNull(game.text("Valendo"));

		int perguntaId = game.activity.preferences.getInt("perguntaId", 0);
		// Field 6 of the current question is given back as the answer, the right one.
		game.answer(Integer.parseInt(game.pergunta()[6]));
		// The split idle of 1500 and 600 ms pins the next prize label to between 1.5 and 2.1 s
		// after the answer.
		GameDriver.idle(1500);
		assertNull(game.text("Valendo"));
		GameDriver.idle(600);
		assertNotNull(game.text("Valendo 2 mil"));
		assertNotEquals(perguntaId, game.activity.preferences.getInt("perguntaId", 0));
		// Value 2 is at stake, yet stopping below pays only the 1000 already won.
		assertEquals(2, game.activity.preferences.getInt("valorAtual", 0));
		GameDriver.idle(2600);

		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameDriver.idle(100);
		assertNotNull(game.text("Tem certeza que deseja parar?"));
		game.tapLabel("Não");
		GameDriver.idle(100);
		assertNull(game.text("Tem certeza"));

		// There is no idle after this tap, so the confirmation must appear at once.
		game.tap(game.find(SpriteButtonSmall.class).get(0));
		assertNotNull(game.text("Tem certeza que deseja parar?"));
		game.tapLabel("Sim");
		GameDriver.idle(100);
		assertNotNull(game.text("Você ganhou 1 MIL"));
		List<Placar> placar = ((App) game.activity.getApplication()).getDataManager().getDatabaseHelper().listPlacar();
		assertEquals(1, placar.size());
		assertEquals(1000, placar.get(0).getValorGanho());
		GameDriver.idle(4200);
		assertEquals(SceneType.SCENE_MENU, game.scene().getSceneType());
	}
}
