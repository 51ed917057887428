/*
 * createScene sets a dark blue background and puts a loading text at (400, 240). The back key is
 * ignored, and disposeScene leaves its children attached, unlike SplashScene.
 */
package com.pelverex.android.games.showdomilhao.scene;

import com.pelverex.android.games.showdomilhao.manager.SceneType;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;

/**
 * Shown while SceneManager loads the next scene.
 */
public class LoadingScene extends BaseScene {

	@Override
	public void createScene() {
		setBackground(new Background(0, 0, 0.4f, 1));
		attachChild(new Text(400, 240, resourcesManager.font, "Carregando...", vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}

}
