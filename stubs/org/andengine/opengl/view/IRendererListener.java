// Part of the engine stand-in.
package org.andengine.opengl.view;

public interface IRendererListener {
}
