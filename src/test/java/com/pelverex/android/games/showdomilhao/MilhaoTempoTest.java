/*
 * Continues the million-question game, takes Arriscar and lets the 45 s countdown run out without
 * answering. The test checks that time running out loses everything just as a wrong answer does.
 */
package com.pelverex.android.games.showdomilhao;

import static com.pelverex.android.games.showdomilhao.JogoSalvo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.showdomilhao.manager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: when the 45 s run out on the million question, all is lost: nothing goes into Placar. */
@RunWith(RobolectricTestRunner.class)
public class MilhaoTempoTest {

	@Test
	public void tempoAcabaNoMilhao() {
		GameDriver d = continuar(15, 1000, 1, "CIENCIAS");
		d.tap(d.text("Arriscar").getParent());
		// At 44 s the time is not yet up, so no "perdeu" text may show.
		d.idle(44000);
		assertNull(d.text("perdeu"));
		// 2 s more passes the 45 s limit, and the loss message must be up.
		d.idle(2000);
		assertNotNull(d.text("Você perdeu tudo"));
		assertTrue(placar(d).isEmpty());
		assertEquals(0, perguntaId(d));
		d.idle(4200);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());
	}
}
