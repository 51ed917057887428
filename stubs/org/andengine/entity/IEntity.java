// Part of the engine stand-in.
package org.andengine.entity;

/**
 * Only these members of AndEngine's IEntity are declared in this stub.
 */
public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);
}
