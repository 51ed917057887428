// Part of the engine stand-in.
package org.andengine.opengl.font;

public class FontManager {
}
