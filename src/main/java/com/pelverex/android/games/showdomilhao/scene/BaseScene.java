/*
 * A base for the game's scenes. The constructor copies the engine, activity, buffer manager and
 * camera from the ResourcesManager singleton, then calls createScene, so those fields must be set
 * before any scene is built.
 */
package com.pelverex.android.games.showdomilhao.scene;

import com.pelverex.android.games.showdomilhao.GameActv;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{ 
	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected GameActv activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;
	 
	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// createScene runs here, before subclass field initializers, so a subclass must not rely
		// on them inside createScene.
		createScene();
	}

	public Engine getEngine() {
		return engine;
	}
	 
	public GameActv getActivity() {
		return activity;
	}
	 
	public abstract void createScene();
	 
	public abstract void onBackKeyPressed();
	 
	public abstract SceneType getSceneType();
	 
	public abstract void disposeScene();

	@Override
	public void registerTouchArea(ITouchArea pTouchArea) {
		
		// Areas already listed are skipped, so registering one area twice leaves a single entry.
		if (! getTouchAreas().contains(pTouchArea)){
			super.registerTouchArea(pTouchArea);
		}
		
	}
	
}
