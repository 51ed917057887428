/*
 * Continues a saved game through JogoSalvo.continuar and drives the six help buttons by index.
 * Indexes 3 to 5 are the skips, 1 the plates, 0 the cards and 2 the guests. Each help is tapped,
 * confirmed with sim, and checked for its effect, its X and its stored flag. Idle times let the
 * window and the answer's next question appear before the following step.
 */
package com.pelverex.android.games.showdomilhao;

import static com.pelverex.android.games.showdomilhao.JogoSalvo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J5: the three skips each draw a new question; Placas shows a share per answer; Cartas removes
 * only wrong answers; Convidados shows three guests' plates; one of these three per question; used
 * helps show an X and are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AjudasTest {

	@Test
	public void ajudas() {
		// 3 mil on a question of another theme, so that the skips draw the three HISTORIA level-A questions
		GameDriver d = continuar(2, 3, 1, "HISTORIA");
		// Every question id shown is collected, so each skip must draw one not seen before.
		List<Integer> vistas = new ArrayList<Integer>();
		vistas.add(perguntaId(d));
		for (int i = 3; i < 6; i++) {
			assertFalse(x(ajuda(d, i)));
			String anterior = pergunta(d);
			d.tap(ajuda(d, i));
			assertNotNull(d.text("Deseja pular esta pergunta?"));
			sim(d);
			assertFalse(vistas.contains(perguntaId(d)));
			vistas.add(perguntaId(d));
			assertNotEquals(anterior, pergunta(d));
			assertTrue(x(ajuda(d, i)));
			// Skip i stores ajuda_pulo1 to ajuda_pulo3 for i = 3 to 5, e.g. i = 4 gives
			// ajuda_pulo2.
			assertTrue(d.activity.preferences.getBoolean("ajuda_pulo" + (i - 2), false));
		}

		d.tap(ajuda(d, 1));
		sim(d);
		// Waits 4 s so the plates' percentage texts are in place before they are collected.
		d.idle(4000);
		List<Integer> placas = new ArrayList<Integer>();
		// Any text ending in % counts as a plate. There must be one per answer, summing to 100,
		// with the right answer's share at least as large as any other.
		for (Text text : d.texts())
			if (text.getText().toString().endsWith("%"))
				placas.add(Integer.valueOf(text.getText().toString().replace("%", "")));
		assertEquals(4, placas.size());
		assertEquals(100, placas.get(0) + placas.get(1) + placas.get(2) + placas.get(3));
		for (int i = 0; i < 4; i++)
			assertTrue(placas.get(certa(d) - 1) >= placas.get(i));
		// "Fechar" is a text on a button, so tapping its parent hits the button.
		d.tap(d.text("Fechar").getParent());
		d.idle(100);
		assertNull(janela(d));
		assertTrue(x(ajuda(d, 1)));
		// Cards are refused on the same question as plates: no confirmation appears and no X is
		// drawn.
		d.tap(ajuda(d, 0));
		assertNull(d.text("Pede ajuda"));
		assertFalse(x(ajuda(d, 0)));
		// Answering right and idling 5 s moves to the next question, where a new help is allowed;
		// the plates flag is saved by then.
		responder(d, certa(d));
		d.idle(5000);
		assertTrue(d.activity.preferences.getBoolean("ajuda_placas", false));

		d.tap(ajuda(d, 0));
		assertNotNull(d.text("Pede ajuda das cartas?"));
		sim(d);
		// Picks the first card, child 0 of type TiledSprite in the help window.
		d.tap(child(janela(d), TiledSprite.class, 0));
		// Found by the substring "limina", which both card texts contain: "Elimina N respostas"
		// and "Não elimina nenhuma".
		Text carta = d.text("limina");
		int eliminadas = 0;
		// Hidden answers are counted. None may be the right one, and the count must match the card
		// text, e.g. two hidden gives "Elimina 2 respostas".
		for (int n = 1; n <= 4; n++)
			if (!d.resposta(n).isVisible()) {
				assertNotEquals(certa(d), n);
				eliminadas++;
			}
		assertEquals(eliminadas == 0 ? "Não elimina nenhuma" : "Elimina " + eliminadas + " respostas", carta.getText().toString());
		// After 2.2 s the window has closed without a tap.
		d.idle(2200);
		assertNull(janela(d));
		assertTrue(x(ajuda(d, 0)));
		responder(d, certa(d));
		d.idle(5000);
		assertTrue(d.activity.preferences.getBoolean("ajuda_cartas", false));

		d.tap(ajuda(d, 2));
		sim(d);
		Entity janela = janela(d);
		// A third TiledSprite must exist, one plate per guest, each showing a tile index from 0 to
		// 3.
		assertNotNull(child(janela, TiledSprite.class, 2));
		for (int i = 0; i < 3; i++) {
			int placa = ((TiledSprite) child(janela, TiledSprite.class, i)).getCurrentTileIndex();
			assertTrue(placa >= 0 && placa <= 3);
		}
		d.tap(d.text("Fechar").getParent());
		responder(d, certa(d));
		d.idle(5000);
		assertTrue(d.activity.preferences.getBoolean("ajuda_convidados", false));
		for (int i = 0; i < 6; i++)
			assertTrue(x(ajuda(d, i)));
	}
}
