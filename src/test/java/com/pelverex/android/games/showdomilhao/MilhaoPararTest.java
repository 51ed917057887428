package com.pelverex.android.games.showdomilhao;

import static com.pelverex.android.games.showdomilhao.JogoSalvo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelverex.android.games.showdomilhao.manager.SceneType;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J6: the right answer at 500 mil leads to the million question's intro window with a level-D
 * question; its Parar (the window's, shown after the game's own) pays 500 mil into Placar.
 */
@RunWith(RobolectricTestRunner.class)
public class MilhaoPararTest {

	@Test
	public void pararNoMilhao() {
		GameDriver d = continuar(14, 500, 7, "CIENCIAS");
		responder(d, certa(d));
		d.idle(2100);
		assertNotNull(d.text("Pergunta valendo 1 milhão"));
		assertNotNull(d.text("Arriscar"));
		assertEquals("D", tipo(d));

		Text parar = null;
		for (Text text : d.texts())
			if (text.getText().toString().equals("Parar"))
				parar = text;
		d.tap(parar.getParent());
		assertNotNull(d.text("Parabéns ganhou 500 mil"));
		assertEquals(1, placar(d).size());
		assertEquals(500000, placar(d).get(0).getValorGanho());
		assertEquals("Ana", placar(d).get(0).getNome());
		assertEquals(0, perguntaId(d));
		d.idle(4200);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());
	}
}
