// Part of the engine stand-in.
package org.andengine.opengl.texture.region;

/** Its width and height are those of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
}
