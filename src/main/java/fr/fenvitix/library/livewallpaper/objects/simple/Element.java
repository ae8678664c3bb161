package fr.fenvitix.library.livewallpaper.objects.simple;

import android.graphics.drawable.Drawable;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * 
 * Element - Abstract class who load the texture region and create the sprite
 * with regard to attributes defined in the constructor
 */
public abstract class Element extends BaseElement {

	private TextureRegion mTextureRegion;

	/**
	 * Constructs a Element
	 * 
	 * @param idRessource - Id of the ressource used
	 */
	public Element(int idRessource) {
		super(idRessource);
	}

	/**
	 * Constructs a Element
	 * 
	 * @param idRessource - Id of the ressource used
	 * @param width - Width used for the sprite
	 * @param height - Height used for the sprite
	 */
	public Element(int idRessource, int width, int height) {
		super(idRessource, width, height);
	}

	/**
	 * Constructs a Element
	 * 
	 * @param idRessource - Id of the ressource used
	 * @param x - x position of the sprite
	 * @param y - y position of the sprite
	 */
	public Element(int idRessource, float x, float y) {
		super(idRessource, x, y);
	}

	/**
	 * Constructs a Element
	 * 
	 * @param idRessource - Id of the ressource used
	 * @param x - x position of the sprite
	 * @param y - y position of the sprite
	 * @param width - Width used for the sprite
	 * @param height - Height used for the sprite
	 */
	public Element(int idRessource, float x, float y, int width, int height) {
		super(idRessource, x, y, width, height);
	}

	@Override
	public void createSprite() {
		// If either dimension is 0, both are replaced by the texture region size. An explicit
		// width with a 0 height therefore loses the width.
		if (mBaseHeight == 0 || mBaseWidth == 0) {
			mBaseHeight = (int) mTextureRegion.getHeight();
			mBaseWidth = (int) mTextureRegion.getWidth();
	    }
	    // mTextureRegion must be set, by load or setTextureRegion, before this runs.
	    mBaseSprite = new Sprite(mBaseX, mBaseY, mBaseWidth, mBaseHeight, mTextureRegion, BaseSceneManager.getVertexBufferObjectManager());
	   	// Positions the sprite for the current screen as soon as it exists.
	   	updateOrientation(BaseSceneManager.getDisplayWidth(), BaseSceneManager.getDisplayHeight());
	}
	
	@Override
	public void load() {
		final Drawable image = BaseSceneManager.getResources().getDrawable(mIdRessource);
		// The atlas is sized to the drawable and the region starts at 0,0, so one image fills the
		// whole atlas.
		mBitmapTextureAtlas = new BitmapTextureAtlas(BaseSceneManager.getTextureManager(), image.getMinimumWidth(), image.getMinimumHeight(), TextureOptions.BILINEAR);
		mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(mBitmapTextureAtlas,
                BaseSceneManager.getContext(), mIdRessource, 0, 0);
		// The atlas is loaded before the sprite is built. Each call creates a fresh atlas and
		// sprite.
		mBitmapTextureAtlas.load();
		createSprite();
	}

	/**
	 * @return the texture region
	 */
	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}
	
	/**
	 * Sets the texture region
	 * 
	 * @param textureRegion - textureRegion
	 */
	public void setTextureRegion(final TextureRegion textureRegion) {
		mTextureRegion = textureRegion;
	}
}
