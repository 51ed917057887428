// Part of the engine stand-in.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.adt.color.Color;

/**
 * Position is the centre, in the parent's local coordinates; the local origin is the bottom-left
 * corner (position less half the size).
 */
public class Entity implements IEntity {
	private float x, y, width, height;
	/**
	 * Scale, alpha, colour and rotation are only stored here, and contains and the coordinate
	 * conversion ignore them, whereas the library's transformations apply scale and rotation.
	 */
	private float scale = 1, alpha = 1, red = 1, green = 1, blue = 1, rotation;
	private boolean visible = true;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<EntityModifier> modifiers = new ArrayList<EntityModifier>();

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	protected void setSize(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public void setScale(float pScale) {
		scale = pScale;
	}

	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return children.get(pIndex);
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.parent != null)
			throw new IllegalStateException("pEntity already has a parent!");
		pEntity.parent = this;
		children.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (pEntity == null || !children.remove(pEntity))
			return false;
		pEntity.parent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : children)
			child.parent = null;
		children.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return updateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(EntityModifier pModifier) {
		modifiers.add(pModifier);
	}

	public boolean unregisterEntityModifier(EntityModifier pModifier) {
		return modifiers.remove(pModifier);
	}

	/** Whether the point, in the parent's coordinates, lies within this entity's bounds. */
	public boolean contains(float pX, float pY) {
		// Tests an axis-aligned box in parent coordinates, while the library's shapes test scene
		// coordinates through their full transformation.
		return Math.abs(pX - x) <= width / 2 && Math.abs(pY - y) <= height / 2;
	}

	/** A scene point relative to this entity's bottom-left corner. */
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		float[] p = parent == null ? new float[] { pX, pY } : parent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		p[0] -= x - width / 2;
		p[1] -= y - height / 2;
		return p;
	}

	/** Update handlers, then modifiers, then children, each over a copy. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler h : new ArrayList<IUpdateHandler>(updateHandlers))
			if (updateHandlers.contains(h))
				h.onUpdate(pSecondsElapsed);
		for (EntityModifier m : new ArrayList<EntityModifier>(modifiers))
			if (modifiers.contains(m)) {
				m.onUpdate(pSecondsElapsed, this);
				if (m.isFinished())
					modifiers.remove(m);
			}
		for (Entity child : new ArrayList<Entity>(children))
			if (child.parent == this)
				child.onUpdate(pSecondsElapsed);
	}
}
