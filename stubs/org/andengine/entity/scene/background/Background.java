// Part of the engine stand-in.
package org.andengine.entity.scene.background;

public class Background {
	/**
	 * Stored only; AndEngine draws this colour.
	 */
	private final float red, green, blue, alpha;
	private boolean colorEnabled = true;

	public Background(float pRed, float pGreen, float pBlue, float pAlpha) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
		alpha = pAlpha;
	}

	public void setColorEnabled(boolean pColorEnabled) {
		colorEnabled = pColorEnabled;
	}
}
