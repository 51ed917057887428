package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J7 after J20: a saved question that an update deleted gives way to a new one of the same level.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinuarRemovidaTest {

	@Test
	public void perguntaSalvaRemovida() {
		DatabaseHelper db = ((App) RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper();
		int removida = db.getPergunta("B", "HISTORIA").getPerguntaId();
		db.deletePergunta(removida);
		GameDriver game = JogoSalvo.continuar(6, 20, removida, "HISTORIA");
		assertNotEquals(0, JogoSalvo.perguntaId(game));
		assertNotEquals(removida, JogoSalvo.perguntaId(game));
		assertEquals("B", JogoSalvo.tipo(game));
	}
}
