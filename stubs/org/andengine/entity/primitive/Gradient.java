// Part of the engine stand-in.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The gradient settings only matter to a renderer, so they are ignored. */
public class Gradient extends Shape {
	public Gradient(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}

	public void setGradient(float... pGradient) {
	}

	public void setGradientFitToBounds(boolean pFitToBounds) {
	}

	public void setGradientDitherEnabled(boolean pDitherEnabled) {
	}
}
