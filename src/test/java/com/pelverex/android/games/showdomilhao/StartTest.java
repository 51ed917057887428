package com.pelverex.android.games.showdomilhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J1: the game opens on the splash and 2 s later on the menu; Continuar shows only with a saved
 * game. Also the README's start command: it prints the scene reached and the menu's items.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMenu() {
		GameActv activity = Robolectric.buildActivity(GameActv.class).setup().get();
		assertEquals(SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurrentSceneType());

		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		assertEquals(SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
		assertFalse(menuItem(2).isVisible());
		System.out.println("Scene: " + SceneManager.getInstance().getCurrentSceneType());
		System.out.println("Menu: Jogar visible=" + menuItem(0).isVisible() + ", Placar visible="
				+ menuItem(1).isVisible() + ", Continuar visible=" + menuItem(2).isVisible());

		// A saved question makes Continuar visible when the menu comes back (from the scoreboard).
		activity.preferences.edit().putInt("perguntaId", 5).commit();
		SceneManager.getInstance().loadPlacarScene(activity.getEngine());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
		assertTrue(menuItem(2).isVisible());
	}

	private static IMenuItem menuItem(int id) {
		IEntity menu = SceneManager.getInstance().getCurrentScene().getChildScene();
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildByIndex(i) instanceof IMenuItem && ((IMenuItem) menu.getChildByIndex(i)).getID() == id)
				return (IMenuItem) menu.getChildByIndex(i);
		}
		throw new AssertionError("no menu item " + id);
	}
}
