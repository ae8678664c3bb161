/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions take their size from the bitmap of the resource. */
public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromResource(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int pTextureX, final int pTextureY) {
		final Bitmap bitmap = BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, bitmap.getWidth(), bitmap.getHeight());
	}

	public static TiledTextureRegion createTiledFromResource(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final Bitmap bitmap = BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, bitmap.getWidth(), bitmap.getHeight(), pTileColumns, pTileRows);
	}
}
