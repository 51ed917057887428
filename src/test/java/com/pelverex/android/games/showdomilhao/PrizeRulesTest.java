package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the prize ladder, played right answer after right answer up to the million: each drawn
 * question has the level of its prize (A below 10 mil, B below 100 mil, C below 1 milhão, D at it)
 * and "Errar" shows half the previous prize, in units when it is odd.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeRulesTest {

	@Test
	public void levelsAndHalvesUpToTheMillion() {
		String niveis = "AAAABBBBBCCCCCD";
		String[] metades = { "500", "1 MIL", "1500", "2 MIL", "2500", "5 MIL", "10 MIL", "15 MIL", "20 MIL", "25 MIL",
				"50 MIL", "100 MIL", "150 MIL", "200 MIL" };
		GameDriver game = new GameDriver();
		game.newGame();
		GameDriver.idle(1200);
		for (int i = 0; i < niveis.length(); i++) {
			game.answer(Integer.parseInt(game.pergunta()[6]));
			GameDriver.idle(2300);
			assertEquals("prize " + (i + 1), niveis.substring(i, i + 1), game.pergunta()[7]);
			if (i < metades.length)
				assertEquals(metades[i], ((Text) game.text("Errar").getParent().getChildByIndex(1)).getText().toString());
		}
	}
}
