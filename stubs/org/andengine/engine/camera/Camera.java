// Part of the engine stand-in.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private float x, y;
	private final float width, height;
	private HUD hud;
	private IEntity chaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterX() {
		return x + width / 2;
	}

	public float getCenterY() {
		return y + height / 2;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		x = pCenterX - width / 2;
		y = pCenterY - height / 2;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}

	/**
	 * Only stored: unlike AndEngine, the camera here never follows this entity.
	 */
	public void setChaseEntity(IEntity pChaseEntity) {
		chaseEntity = pChaseEntity;
	}
}
