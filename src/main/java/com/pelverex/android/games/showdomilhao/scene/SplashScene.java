/*
 * createScene attaches the logo sprite at (400, 240), and the back key is ignored. disposeScene
 * detaches every child and drops the sprite reference, so the sprite exists only between those two
 * calls.
 */
package com.pelverex.android.games.showdomilhao.scene;

import com.pelverex.android.games.showdomilhao.manager.SceneType;

import org.andengine.entity.sprite.Sprite;

/**
 * The logo shown while the game starts.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400, 240, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		detachChildren();
		splash = null;
	}

}
