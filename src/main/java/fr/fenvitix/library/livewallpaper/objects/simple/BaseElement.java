package fr.fenvitix.library.livewallpaper.objects.simple;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * 
 * BaseElement - Base class for elements in a scene. This class will encapsulate
 * a sprite
 */
public abstract class BaseElement implements IEntity {

	/**
	 * Wraps one engine sprite. The sprite is null until createSprite runs, so every accessor that
	 * reads mBaseSprite needs load first. isVisible and isCreated are the exceptions.
	 */
	protected final int mIdRessource;
	protected BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * For Image these base positions are fractions of the screen size, not pixels.
	 */
	protected float mBaseX; // The x position in the environment coordinate
	protected float mBaseY; // The y position in the environment coordinate
	/**
	 * A base width or height of 0 tells createSprite in the subclasses to take both from the
	 * texture region.
	 */
	protected int mBaseWidth;
	protected int mBaseHeight;
	protected Sprite mBaseSprite;

	/**
	 * Constructs a base element
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 */
	public BaseElement(int idRessource) {
		mIdRessource = idRessource;
		mBaseX = 0.0f;
		mBaseY = 0.0f;
		mBaseWidth = 0;
		mBaseHeight = 0;
	}

	/**
	 * Constructs a base element
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 * @param width
	 *            - Width used for the sprite
	 * @param height
	 *            - Height used for the sprite
	 */
	public BaseElement(int idRessource, int width, int height) {
		mIdRessource = idRessource;
		mBaseX = 0.0f;
		mBaseY = 0.0f;
		mBaseWidth = width;
		mBaseHeight = height;
	}

	/**
	 * Constructs a base element
	 * 
	 * @param idRessource
	 *            - Id of the ressource used
	 * @param x
	 *            - x position of the sprite
	 * @param y
	 *            - y position of the sprite
	 */
	public BaseElement(int idRessource, float x, float y) {
		mIdRessource = idRessource;
		mBaseX = x;
		mBaseY = y;
		mBaseWidth = 0;
		mBaseHeight = 0;
	}

	/**
	 * Constructs a base element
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
	 */
	public BaseElement(int idRessource, float x, float y, int width, int height) {
		mIdRessource = idRessource;
		mBaseX = x;
		mBaseY = y;
		mBaseWidth = width;
		mBaseHeight = height;
	}

	/**
	 * Sets the BitmapTextureAtlas of the BaseElement
	 * 
	 * @param bitmapTextureAtlas
	 */
	public void setBitmapTextureAtlas(final BitmapTextureAtlas bitmapTextureAtlas) {
		mBitmapTextureAtlas = bitmapTextureAtlas;
	}

	/**
	 * Returns the BitmapTextureAtlas of the BaseElement
	 * 
	 * @return The BitmapTextureAtlas of the BaseElement
	 */
	public BitmapTextureAtlas getBitmapTextureAtlas() {
		return mBitmapTextureAtlas;
	}

	/**
	 * Returns the BitmapTextureAtlas of the BaseElement
	 * 
	 * @return The BitmapTextureAtlas of the BaseElement
	 */
	@Override
	public ITexture getTexture() {
		// Null until load has built the atlas.
		return mBitmapTextureAtlas;
	}

	/**
	 * Returns the width of the BaseElement bitmap
	 * 
	 * @return The width of the BaseElement bitmap
	 */
	public float getBitmapTextureAtlasWidth() {
		return mBitmapTextureAtlas.getWidth();
	}

	/**
	 * Returns the height of the BaseElement bitmap
	 * 
	 * @return The height of the BaseElement bitmap
	 */
	public float getBitmapTextureAtlasHeight() {
		return mBitmapTextureAtlas.getHeight();
	}

	/**
	 * Returns the width of the BaseElement sprite after transformations and
	 * scale
	 * 
	 * @return The width of the BaseElement sprite after transformations and
	 *         scale
	 */
	public float getWidthScaled() {
		return mBaseSprite.getWidthScaled();
	}

	/**
	 * Returns the height of the BaseElement sprite after transformations and
	 * scale
	 * 
	 * @return The height of the BaseElement sprite after transformations and
	 *         scale
	 */
	public float getHeightScaled() {
		return mBaseSprite.getHeightScaled();
	}

	/**
	 * Returns the untransformed width of the BaseElement sprite
	 * 
	 * @return The untransformed width of the BaseElement sprite
	 */
	public float getWidth() {
		return mBaseSprite.getWidth();

	}

	/**
	 * Returns the untransformed height of the BaseElement sprite
	 * 
	 * @return The untransformed height of the BaseElement sprite
	 */
	public float getHeight() {
		return mBaseSprite.getHeight();
	}

	/**
	 * Returns the width of the BaseElement from the constructor
	 * 
	 * @return The width of the BaseElement
	 */
	public float getBaseWidth() {
		return mBaseWidth;
	}

	/**
	 * Returns the height of the BaseElement from the constructor
	 * 
	 * @return The height of the BaseElement
	 */
	public float getBaseHeight() {
		return mBaseHeight;
	}

	/**
	 * Specifies if the BaseElement visible or not
	 * 
	 * @param b
	 *            - boolean qui spécifie si le BaseElement est visible ou non
	 */
	@Override
	public void visible(final boolean b) {
		mBaseSprite.setVisible(b);
	}

	/**
	 * Indicate if the BaseElement is visible or not
	 * 
	 * @return boolean Indicate if the BaseElement is visible or not
	 */
	@Override
	public boolean isVisible() {
		// Returns false before the sprite exists instead of dereferencing null.
		return isCreated() ? mBaseSprite.isVisible() : false;
	}

	/**
	 * Sets the alpha of the BaseElement sprite
	 * 
	 * @param alpha
	 *            - The alpha of the BaseElement sprite
	 */
	public void setAlpha(final float alpha) {
		mBaseSprite.setAlpha(alpha);
	}

	/**
	 * Returns the alpha of the BaseElement sprite
	 * 
	 * @return The alpha of the BaseElement sprite
	 */
	public float getAlpha() {
		return mBaseSprite.getAlpha();
	}

	/**
	 * Sets the size of the BaseElement sprite
	 * 
	 * @param width
	 *            - The width of the BaseElement sprite
	 * @param height
	 *            - The height of the BaseElement sprite
	 */
	public void setSize(final float width, final float height) {
		mBaseSprite.setSize(width, height);
	}

	/**
	 * Sets the position of the BaseElement sprite
	 * 
	 * @param x
	 *            - The x position of the BaseElement sprite
	 * @param y
	 *            - The y position of the BaseElement sprite
	 */
	public void setPosition(final float x, final float y) {
		mBaseSprite.setPosition(x, y);
	}

	/**
	 * Returns the x position of the BaseElement sprite
	 * 
	 * @return The x position of the BaseElement sprite
	 */
	public float getX() {
		return mBaseSprite.getX();
	}

	/**
	 * Returns the y position of the BaseElement sprite
	 * 
	 * @return The y position of the BaseElement sprite
	 */
	public float getY() {
		return mBaseSprite.getY();
	}

	/**
	 * Returns The id ressource of the BaseElement
	 * 
	 * @return The id ressource of the BaseElement
	 */
	public int getIdRessource() {
		return mIdRessource;
	}

	/**
	 * Returns the BaseElement Sprite so that it can be removed
	 * 
	 * @return The BaseElement Sprite to remove
	 */
	public Sprite delete() {
		// Hands back the sprite for the caller to detach; nothing is detached or unloaded here.
		return mBaseSprite;
	}

	/**
	 * Indicates if the BaseElement was created = if the base sprite is not null
	 * 
	 * @return boolean Indicates if the BaseElement was created
	 */
	public boolean isCreated() {
		return (mBaseSprite != null);
	}

	/**
	 * Sets the base rotation of the underlying {@link Sprite}.
	 * 
	 * @param rotation
	 *            specifies the base rotation in degrees,
	 *            0.0f means no (=identity) rotation
	 */
	public void setRotation(float rotation) {
		mBaseSprite.setRotation(rotation);
	}

	/**
	 * Returns the base rotation of the underlying {@link Sprite},
	 * specified in degrees
	 * 
	 * @return The base rotation in degrees
	 */
	public float getRotation() {
		return mBaseSprite.getRotation();
	}

	/**
	 * Sets the pivot point within the {@link Sprite} for rotations and scaling.
	 * 
	 * @param rotationCenterX
	 *            the pivot point x coordinate
	 * @param rotationCenterY
	 *            the pivot point y coordinate
	 */
	public void setRotationCenter(float rotationCenterX, float rotationCenterY) {
		mBaseSprite.setRotationCenter(rotationCenterX, rotationCenterY);
	}

	/**
	 * Returns the BaseElement Sprite
	 * 
	 * @return The BaseElement Sprite
	 */
	public Sprite getSprite() {
		return mBaseSprite;
	}

	/**
	 * Sets the scale factor of the underlying {@link Sprite} for both the x-
	 * and
	 * y-axis.
	 * 
	 * @param pScale
	 *            the new scale
	 */
	public void setScale(final float pScale) {
		mBaseSprite.setScale(pScale);
	}

	/**
	 * Sets the base x position of the BaseElement
	 * 
	 * @param x
	 *            - The base x position of the BaseElement
	 */
	public void setBaseX(final float x) {
		// Does not move an existing sprite. The value is read at the next createSprite or by Image
		// when it repositions.
		mBaseX = x;
	}

	/**
	 * Sets the base y position of the BaseElement
	 * 
	 * @param y
	 *            - The base y position of the BaseElement
	 */
	public void setBaseY(final float y) {
		mBaseY = y;
	}

	/**
	 * Returns the andEngine.entity of the BaseElement (the Sprite)
	 * 
	 * @return The andEngine.entity of the BaseElement
	 */
	@Override
	public org.andengine.entity.IEntity getEntity() {
		return getSprite();
	}

	/**
	 * Must assign mBaseSprite. The subclasses here also call updateOrientation at the end.
	 */
	protected abstract void createSprite();

}
