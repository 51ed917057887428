// Part of the engine stand-in.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** Holds the item it wraps, centred and of its size; the scales only matter to a renderer. */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem menuItem;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		menuItem = pMenuItem;
		pMenuItem.setPosition(getWidth() / 2, getHeight() / 2);
		attachChild((Entity) pMenuItem);
	}

	@Override
	public int getID() {
		return menuItem.getID();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return menuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
