/*
 * Continues a game saved at prize step 15 with 1000 mil at stake and a level-D question, then
 * checks the million question's intro window and the Arriscar path. The test checks the 45 s
 * countdown, and then that a right answer writes 1,000,000 into Placar, clears the saved question
 * and returns to the menu.
 */
package com.pelverex.android.games.showdomilhao;

import static com.pelverex.android.games.showdomilhao.JogoSalvo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteAjuda;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J6: a game saved at the million question opens on its intro window; Arriscar hides the helps
 * and starts the 45 s countdown; the right answer pays 1 milhão into Placar.
 */
@RunWith(RobolectricTestRunner.class)
public class MilhaoAcertaTest {

	@Test
	public void acertaOMilhao() {
		GameDriver d = continuar(15, 1000, 1, "CIENCIAS");
		assertNotNull(d.text("Pergunta valendo 1 milhão"));
		assertEquals("D", tipo(d));
		// Before Arriscar the scene has no direct Text child, since the countdown does not exist
		// yet.
		assertNull(child(d.scene(), Text.class, 0));

		d.tap(d.text("Arriscar").getParent());
		assertNull(janela(d));
		assertFalse(child(d.scene(), SpriteAjuda.class, 0).isVisible());
		// Once Arriscar is tapped, the countdown is the first Text among the scene's direct
		// children.
		Text contador = (Text) child(d.scene(), Text.class, 0);
		assertEquals("45", contador.getText().toString());
		// 1050 ms is just over one second, so 45 drops to 44.
		d.idle(1050);
		assertEquals("44", contador.getText().toString());

		responder(d, certa(d));
		assertNotNull(d.text("Parabéns ganhou 1 milhão"));
		assertEquals(1, placar(d).size());
		assertEquals(1000000, placar(d).get(0).getValorGanho());
		// perguntaId reset to 0 means no saved game is left to continue.
		assertEquals(0, perguntaId(d));
		d.idle(4200);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());
	}
}
