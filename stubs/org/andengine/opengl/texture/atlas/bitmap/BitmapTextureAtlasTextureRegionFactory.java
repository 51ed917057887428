// Part of the engine stand-in.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/** Regions take the size of their image asset; a missing asset is an error. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and the texture position are ignored, so nothing is placed in any atlas.
	 */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		return createRegion(pContext, pAssetPath, 1, 1);
	}

	public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
		return createRegion(pContext, pAssetPath, 1, 1);
	}

	public static ITiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		return createRegion(pContext, pAssetPath, pTileColumns, pTileRows);
	}

	private static ITiledTextureRegion createRegion(Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(assetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// A missing asset throws here, while the library logs the failure and goes on with a
			// zero-sized source.
			throw new IllegalArgumentException("Failed loading asset " + assetBasePath + pAssetPath, e);
		}
		final float width = options.outWidth / (float) pTileColumns;
		final float height = options.outHeight / (float) pTileRows;
		return new ITiledTextureRegion() {
			public float getWidth() {
				return width;
			}

			public float getHeight() {
				return height;
			}
		};
	}
}
