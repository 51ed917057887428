/*
 * Exercises DatabaseHelper's draw and score rules on the application's database: drawing a theme
 * and level until exhausted, drawing when a theme and level have no rows, and the ten-row limit of
 * Placar. Questions are read back as raw rows, where column 8 is ja_foi ("S" once drawn) and
 * column 7 is tipo.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;
import com.pelverex.android.games.showdomilhao.data.Placar;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DatabaseHelper's rules: questions do not repeat until a theme and level run out, then that pair
 * starts over; a theme without questions at a level gives way to that level's others; Placar
 * keeps 10 rows, dropping the lowest score.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

	private final DatabaseHelper db = ((App) RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper();

	@Test
	public void drawResetsJaFoiWhenPairRunsOut() {
		// Drawing a level-C HISTORIA question first marks it "S", so the end of the test can show
		// that the reset touches only the exhausted pair.
		int outra = db.getPergunta("C", "HISTORIA").getPerguntaId();
		long total = DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "Pergunta", "tipo = 'C' and materia = 'GEOGRAFIA'");
		Set<Integer> sorteadas = new HashSet<Integer>();
		for (int i = 0; i < total; i++)
			sorteadas.add(db.getPergunta("C", "GEOGRAFIA").getPerguntaId());
		// Drawing exactly as many times as the pair has rows and getting that many distinct ids
		// proves there are no repeats before the pair runs out.
		assertEquals(total, sorteadas.size());

		int depois = db.getPergunta("C", "GEOGRAFIA").getPerguntaId();
		assertTrue(sorteadas.contains(depois));
		for (int id : sorteadas)
			assertEquals(id == depois ? "S" : "N", GameDriver.pergunta(id)[8]);
		assertEquals("S", GameDriver.pergunta(outra)[8]);
	}

	@Test
	public void emptyPairDrawsFromItsLevel() {
		// Deleting every B/INGLES row leaves the pair empty, yet the draw still returns a level-B
		// question.
		db.getWritableDatabase().delete("Pergunta", "tipo = 'B' and materia = 'INGLES'", null);
		assertEquals("B", GameDriver.pergunta(db.getPergunta("B", "INGLES").getPerguntaId())[7]);
	}

	@Test
	public void placarKeepsTenBest() {
		for (int v = 1; v <= 10; v++)
			placar("J" + v, v * 1000);
		// Scores 1000 to 10000 fill all ten rows, so 500 is dropped and the lowest kept score is
		// still 1000.
		placar("Menor", 500);
		List<Placar> placares = db.listPlacar();
		assertEquals(10, placares.size());
		assertEquals(1000, placares.get(9).getValorGanho());

		// 20000 enters at the top and pushes 1000 out, leaving 2000 as the lowest.
		placar("Maior", 20000);
		placares = db.listPlacar();
		assertEquals(10, placares.size());
		assertEquals("Maior", placares.get(0).getNome());
		assertEquals(2000, placares.get(9).getValorGanho());
	}

	private void placar(String nome, int valor) {
		db.insertPlacar(nome, new Date(), new Date(), "HISTORIA", false, false, false, false, false, false, valor);
	}
}
