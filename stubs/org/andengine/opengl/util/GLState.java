// Part of the engine stand-in.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
