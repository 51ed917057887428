// Part of the engine stand-in.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private Scene childScene;
	private Background background = new Background(0, 0, 0, 1);
	private boolean backgroundEnabled = true;

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return touchAreas.remove(pTouchArea);
	}

	public List<ITouchArea> getTouchAreas() {
		return touchAreas;
	}

	public Scene getChildScene() {
		return childScene;
	}

	public void setChildScene(Scene pChildScene) {
		childScene = pChildScene;
	}

	public Background getBackground() {
		return background;
	}

	public void setBackground(Background pBackground) {
		background = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		backgroundEnabled = pEnabled;
	}

	/** The child scene first, then the touch areas from the last registered to the first. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (childScene != null && childScene.onSceneTouchEvent(pSceneTouchEvent))
			return true;
		List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			// Every touch area must be an Entity here, because its parent converts the point,
			// while the library asks the touch area itself to convert scene coordinates.
			Entity entity = (Entity) area;
			Entity parent = entity.getParent();
			float[] p = parent == null ? new float[] { pSceneTouchEvent.getX(), pSceneTouchEvent.getY() }
					: parent.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (area.contains(p[0], p[1]) && onAreaTouched(pSceneTouchEvent, area,
					p[0] - entity.getX() + entity.getWidth() / 2, p[1] - entity.getY() + entity.getHeight() / 2))
				return true;
		}
		return false;
	}

	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (childScene != null)
			childScene.onUpdate(pSecondsElapsed);
	}
}
