// Part of the engine stand-in.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
	final AutoWrap autoWrap;
	final float autoWrapWidth;
	final HorizontalAlign horizontalAlign;
	final float leading;

	public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, HorizontalAlign pHorizontalAlign, float pLeading) {
		autoWrap = pAutoWrap;
		autoWrapWidth = pAutoWrapWidth;
		horizontalAlign = pHorizontalAlign;
		leading = pLeading;
	}
}
