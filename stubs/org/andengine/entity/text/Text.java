// Part of the engine stand-in.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Holds at most its capacity in characters; its size is estimated from the font size. */
public class Text extends Shape {
	private final Font font;
	private final int capacity;
	private final TextOptions options;
	private CharSequence text;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), null, pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		font = pFont;
		capacity = pCharactersMaximum;
		options = pTextOptions;
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > capacity)
			throw new IllegalStateException("Text \"" + pText + "\" exceeds the capacity of " + capacity + " characters");
		text = pText;
		// Estimates half the font size per character, so 10 characters at size 20 give width 100,
		// whereas the library measures each glyph.
		float width = pText.length() * font.getSize() / 2;
		int lines = 1;
		if (options != null && options.autoWrap != null && options.autoWrapWidth > 0 && width > options.autoWrapWidth) {
			lines = (int) Math.ceil(width / options.autoWrapWidth);
			width = options.autoWrapWidth;
		}
		setSize(width, lines * font.getSize());
	}
}
