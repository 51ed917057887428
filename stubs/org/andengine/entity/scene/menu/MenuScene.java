// Part of the engine stand-in.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** A down on an item is consumed; an up on it goes to the listener. */
public class MenuScene extends Scene {
	private final Camera camera;
	private final ArrayList<IMenuItem> menuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener listener;

	public MenuScene(Camera pCamera) {
		camera = pCamera;
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		menuItems.add(pMenuItem);
		attachChild((Entity) pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) {
		listener = pListener;
	}

	/** Places the items centred on the camera, top to bottom in the order added. */
	public void buildAnimations() {
		float top = 0;
		for (IMenuItem item : menuItems)
			top += item.getHeight();
		top = camera.getCenterY() + top / 2;
		for (IMenuItem item : menuItems) {
			item.setPosition(camera.getCenterX(), top - item.getHeight() / 2);
			top -= item.getHeight();
		}
	}

	@Override
	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!pSceneTouchEvent.isActionUp())
			return true;
		return listener != null && listener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
