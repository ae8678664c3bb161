package fr.fenvitix.library.livewallpaper.objects.simple;

import android.graphics.drawable.Drawable;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 
 * ElementAnimated - Abstract class who load the tiled texture region and create
 * the animated sprite with regard to attributes defined in the constructor
 */
public abstract class ElementAnimated extends BaseElement {

	/**
	 * null until load; animate, stopAnimation and isAnimationRunning need load to have run.
	 */
	private TiledTextureRegion mTiledTextureRegion;
	private AnimatedSprite mAnimateSprite;
	private int mNbColumns;
	private int mNbRows;

	/**
	 * Constructs a ElementAnimated
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 * @param nbColumns
	 *            - nbColumns Columns number of the texture
	 * @param nbRows
	 *            - nbRows Rows number of the texture
	 */
	public ElementAnimated(int idRessource, int nbColumns, int nbRows) {
		super(idRessource);
		mNbColumns = nbColumns;
		mNbRows = nbRows;
	}

	/**
	 * Constructs a ElementAnimated
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 * @param x
	 *            - x position of the sprite
	 * @param y
	 *            - y position of the sprite
	 * @param nbColumns
	 *            - nbColumns Columns number of the texture
	 * @param nbRows
	 *            - nbRows Rows number of the texture
	 */
	public ElementAnimated(int idRessource, float x, float y, int nbColumns, int nbRows) {
		super(idRessource, x, y);
		mNbColumns = nbColumns;
		mNbRows = nbRows;
	}

	/**
	 * Constructs a ElementAnimated
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 * @param width
	 *            - Width used for the sprite
	 * @param height
	 *            - Height used for the sprite
	 * @param nbColumns
	 *            - nbColumns Columns number of the texture
	 * @param nbRows
	 *            - nbRows Rows number of the texture
	 */
	public ElementAnimated(int idRessource, int width, int height, int nbColumns, int nbRows) {
		super(idRessource, width, height);
		mNbColumns = nbColumns;
		mNbRows = nbRows;
	}

	/**
	 * Constructs a ElementAnimated
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 * @param x
	 *            - x position of the sprite
	 * @param y
	 *            - y position of the sprite
	 * @param width
	 *            - Width used for the sprite
	 * @param height
	 *            - Height used for the sprite
	 * @param nbColumns
	 *            - nbColumns Columns number of the texture
	 * @param nbRows
	 *            - nbRows Rows number of the texture
	 */
	public ElementAnimated(int idRessource, float x, float y, int width, int height, int nbColumns, int nbRows) {
		super(idRessource, x, y, width, height);
		mNbColumns = nbColumns;
		mNbRows = nbRows;
	}

	/**
	 * Sets the Nb Columns in the texture
	 * 
	 * @param nbColumns
	 *            - nbColumns Columns number of the texture
	 */
	public void setNbColumns(final int nbColumns) {
		// Takes effect only at the next load, when the tiled region is cut again.
		mNbColumns = nbColumns;
	}

	/**
	 * Returns the number of Columns in the texture
	 * 
	 * @return The number of Columns in the texture
	 */
	public int getNbColumns() {
		return mNbColumns;
	}

	/**
	 * Sets the Nb Rows in the texture
	 * 
	 * @param nbRows
	 *            - nbRows Rows number of the texture
	 */
	public void setNbRows(final int nbRows) {
		mNbRows = nbRows;
	}

	/**
	 * Returns The number of Rows in the texture
	 * 
	 * @return The number of Rows in the texture
	 */
	public int getNbRows() {
		return mNbRows;
	}

	@Override
	protected void createSprite() {
		// Both dimensions fall back to the tiled region's size. For a tiled region that is one
		// tile, so a 1024x512 sheet in 4 columns and 2 rows gives 256x256.
		if (mBaseWidth == 0 || mBaseHeight == 0) {
			mBaseHeight = (int) mTiledTextureRegion.getHeight();
			mBaseWidth = (int) mTiledTextureRegion.getWidth();
		}
		mAnimateSprite = new AnimatedSprite(mBaseX, mBaseY, mBaseWidth, mBaseHeight, mTiledTextureRegion, BaseSceneManager.getVertexBufferObjectManager());
		// mBaseSprite points at the same animated sprite, so BaseElement accessors act on it.
		mBaseSprite = mAnimateSprite;
		updateOrientation(BaseSceneManager.getDisplayWidth(), BaseSceneManager.getDisplayHeight());
	}

	@Override
	public void load() {
		final Drawable image = BaseSceneManager.getResources().getDrawable(mIdRessource);
		mBitmapTextureAtlas = new BitmapTextureAtlas(BaseSceneManager.getTextureManager(), image.getMinimumWidth(),
				image.getMinimumHeight(), TextureOptions.BILINEAR);
		// The sheet is split into mNbColumns by mNbRows equal tiles read from position 0,0 of the
		// atlas.
		mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromResource(mBitmapTextureAtlas, BaseSceneManager
				.getContext(), mIdRessource, 0, 0, mNbColumns, mNbRows);
		mBitmapTextureAtlas.load();
		createSprite();
	}

	/**
	 * Starts the animation
	 * 
	 * @param pFrameDurationEach
	 *            - pFrameDurationEach Duration for each frame
	 * @param pLoop
	 *            - Define if the animation is cycling
	 */
	public void animate(long[] pFrameDurationEach, boolean pLoop) {
		// pFrameDurationEach holds one duration per frame.
		mAnimateSprite.animate(pFrameDurationEach, pLoop);
	}

	/**
	 * Stops the animation
	 * 
	 * @param pTileIndex
	 *            - tile index currently used
	 */
	public void stopAnimation(int pTileIndex){
		mAnimateSprite.stopAnimation(pTileIndex);
	}

	/**
	 * Stops the animation
	 */
	public void stopAnimation(){
		// Stops on the first tile.
		mAnimateSprite.stopAnimation(0);
	}
		
	/**
	 * @return the texture region
	 */
	public TiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}

	/**
	 * Sets the tiled texture region
	 * 
	 * @param mTiledTextureRegion
	 *            - tiledTextureRegion
	 */
	public void setTiledTextureRegion(final TiledTextureRegion mTiledTextureRegion) {
		this.mTiledTextureRegion = mTiledTextureRegion;
	}

	/**
	 * Indicates if the animation is running
	 * 
	 * @return boolean indicates if the animation is running
	 */
	public boolean isAnimationRunning() {
		return mAnimateSprite.isAnimationRunning();
	}
}
