// Part of the engine stand-in.
package org.andengine.opengl.font;

public class Font {
	private final float size;

	Font(float pSize) {
		size = pSize;
	}

	public float getSize() {
		return size;
	}

	public void load() {
	}
}
