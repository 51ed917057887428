/*
 * Continues the same million-question game, takes Arriscar and answers wrongly. The test checks
 * the loss message, an empty Placar, the cleared saved question and the return to the menu.
 */
package com.pelverex.android.games.showdomilhao;

import static com.pelverex.android.games.showdomilhao.JogoSalvo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.showdomilhao.manager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: a wrong answer to the million question loses all: nothing goes into Placar. */
@RunWith(RobolectricTestRunner.class)
public class MilhaoErraTest {

	@Test
	public void erraOMilhao() {
		GameDriver d = continuar(15, 1000, 1, "CIENCIAS");
		d.tap(d.text("Arriscar").getParent());
		// certa % 4 + 1 picks another item in 1–4, e.g. certa 4 gives 1.
		responder(d, certa(d) % 4 + 1);
		// About 4 s pass after the confirmation before the loss message appears.
		d.idle(4100);
		assertNotNull(d.text("Você perdeu tudo"));
		assertTrue(placar(d).isEmpty());
		assertEquals(0, perguntaId(d));
		d.idle(4200);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());
	}
}
