/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.opengl.texture;

/** Textures live in GL; there is nothing to load or unload without it. */
public class TextureManager {

	public void loadTexture(final ITexture pTexture) {
	}

	public void unloadTexture(final ITexture pTexture) {
	}
}
