/*
 * Inserts seven scores and opens Placar from the menu to check the five rows shown, the prize and
 * duration formats, and both ways back to the menu. Rows are read by the y of texts that are
 * direct children of the scene, 40 units apart from 320 down to 160. menuItem is shared with
 * AvalieTest to find menu items by id.
 */
package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;

import android.text.format.DateFormat;
import android.view.KeyEvent;

import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;
import com.pelverex.android.games.showdomilhao.manager.SceneType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J8 and J13: Placar shows the 5 best scores, best prize first and fewer helps first on a tie,
 * with PlacarScene's prize and duration texts; Voltar and the back key return to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacarTest {

	/**
	 * Day, hour and minute in milliseconds, used to build the end dates.
	 */
	private static final long DIA = 24 * 60 * 60 * 1000L, HORA = 60 * 60 * 1000L, MIN = 60 * 1000L;

	@Test
	public void cincoMelhoresEVoltar() {
		DatabaseHelper db = ((App) RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper();
		// Every row has the same start, so one formatted "quando" fits all of them.
		Date inicio = new Date(1400000000000L);
		db.insertPlacar("Bia", inicio, inicio, "", true, false, false, false, false, false, 1000);
		db.insertPlacar("Hugo", inicio, new Date(inicio.getTime() + 2 * HORA + 5 * MIN), "", false, false, false, false, false, false, 1500);
		// One day, one hour, one minute and 59 s show as "1 dia 1h01": the seconds are dropped,
		// not rounded up.
		db.insertPlacar("Ana", inicio, new Date(inicio.getTime() + DIA + HORA + MIN + 59000), "", false, false, false, false, false, false, 1000000);
		db.insertPlacar("Eva", inicio, new Date(inicio.getTime() + 2 * DIA + 3 * HORA), "", false, false, false, false, false, false, 4000);
		// Bia and Caio both won 1000, but Bia's first flag is true, so on the tie Caio ranks fifth
		// and Bia is left out.
		db.insertPlacar("Caio", inicio, new Date(inicio.getTime() + 15 * MIN), "", false, false, false, false, false, false, 1000);
		db.insertPlacar("Davi", inicio, inicio, "", false, false, false, false, false, false, 500);
		db.insertPlacar("Gil", inicio, inicio, "", false, false, false, false, false, false, 500000);

		GameDriver d = new GameDriver();
		// The start time is formatted with the device's date and time formats, followed by a
		// space, to match the screen.
		String quando = DateFormat.getDateFormat(d.activity).format(inicio) + " " + DateFormat.getTimeFormat(d.activity).format(inicio);
		d.tap(menuItem(d, 1));
		GameDriver.idle(300);
		assertEquals(SceneType.SCENE_PLACAR, d.scene().getSceneType());
		assertEquals("Ana|1 MILHÃO|" + quando + "|1 dia 1h01", row(d, 320));
		assertEquals("Gil|500 MIL|" + quando + "|0h00", row(d, 280));
		assertEquals("Eva|4 MIL|" + quando + "|2 dias 3h00", row(d, 240));
		// 1500 is not a whole number of thousands, so it is shown as "1500 REAIS" rather than in
		// MIL.
		assertEquals("Hugo|1500 REAIS|" + quando + "|2h05", row(d, 200));
		assertEquals("Caio|1 MIL|" + quando + "|0h15", row(d, 160));
		assertEquals(null, d.text("Bia"));
		assertEquals(null, d.text("Davi"));

		d.tap(((Entity) d.text("Voltar")).getParent());
		GameDriver.idle(300);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());

		d.tap(menuItem(d, 1));
		GameDriver.idle(300);
		assertEquals(SceneType.SCENE_PLACAR, d.scene().getSceneType());
		// The back key must lead to the menu just as Voltar does.
		d.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameDriver.idle(300);
		assertEquals(SceneType.SCENE_MENU, d.scene().getSceneType());
	}

	/** A row's name, prize, start and duration, read from the texts at its height. */
	private static String row(GameDriver d, float y) {
		// Only texts at exactly this y that are direct children of the scene count, joined in the
		// scene's child order.
		List<String> cells = new ArrayList<String>();
		for (Text t : d.texts())
			if (t.getY() == y && t.getParent() == d.scene())
				cells.add(t.getText().toString());
		return String.join("|", cells);
	}

	/**
	 * Searches the menu child scene for an item with the given id; 0 is Jogar and 1 opens Placar.
	 */
	static IMenuItem menuItem(GameDriver d, int id) {
		IEntity menu = d.scene().getChildScene();
		for (int i = 0; i < menu.getChildCount(); i++)
			if (menu.getChildByIndex(i) instanceof IMenuItem && ((IMenuItem) menu.getChildByIndex(i)).getID() == id)
				return (IMenuItem) menu.getChildByIndex(i);
		// Throwing here makes a missing item fail the test at once instead of passing null to tap.
		throw new AssertionError("no menu item " + id);
	}
}
