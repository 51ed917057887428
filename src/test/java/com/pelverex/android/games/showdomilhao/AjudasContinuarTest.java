package com.pelverex.android.games.showdomilhao;

import static com.pelverex.android.games.showdomilhao.JogoSalvo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the helps saved as used show their X again when the game continues, and stay refused. */
@RunWith(RobolectricTestRunner.class)
public class AjudasContinuarTest {

	@Test
	public void ajudasUsadasVoltam() {
		GameDriver d = continuar(3, 4, 2, "CIENCIAS", "ajuda_convidados", "ajuda_pulo1");
		boolean[] usadas = { false, false, true, true, false, false };
		for (int i = 0; i < 6; i++)
			assertEquals(usadas[i], x(ajuda(d, i)));
		d.tap(ajuda(d, 2));
		assertNull(d.text("Pede ajuda"));
		d.tap(ajuda(d, 0));
		assertNotNull(d.text("Pede ajuda das cartas?"));
	}
}
