// Part of the engine stand-in.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, A> {
	class TextureAtlasBuilderException extends Exception {
	}
}
