/*
 * Wraps an AndEngine text entity whose font size is proportional to the display width. The
 * constructors only build the font and store the string, options, color and a position given as
 * fractions of the display. The engine entity is created in load() or setFont(), and the
 * delegating setters, visibility and handler methods need it to exist. updateOrientation rewraps
 * the text to the new width and centers it again on the stored fractions.
 */
package fr.fenvitix.library.livewallpaper.objects.simple;

import android.graphics.Typeface;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class Text implements IEntity {

	/**
	 * Null until load() or setFont() creates it, and replaced by a new entity on each of those
	 * calls.
	 */
	private org.andengine.entity.text.Text mText;
	private Font mFont;
	/**
	 * Position of the text center as fractions of the display width and height, applied by
	 * updateOrientation.
	 */
	private final float mX;
	private final float mY;
	private final String mString;
	private final TextOptions mTextOptions;
	/**
	 * Font size as a fraction of the display width, kept so setFont(String) builds a new font of
	 * the same size.
	 */
	private final float mSize;
	private Color mColor;


	public Text(final float pX, final float pY, final String pString, final String pAssetFont,  
			final float pSize) {					
		this(pX, pY, pString,pAssetFont, pSize, Color.BLACK);
	}


	public Text(final float pX, final float pY, final String pString, final String pAssetFont, 
			final float pSize, final Color pColor) {					
		// The default options wrap at word boundaries within the full display width and align
		// lines to the left.
		this(pX,pY,pString, new TextOptions(AutoWrap.WORDS, BaseSceneManager.getDisplayWidth(), HorizontalAlign.LEFT) , pAssetFont, pSize, pColor);

	}		


	public Text(final float pX, final float pY, final String pString,  final TextOptions pTextOptions, final String pAssetFont, 
			final float pSize, final Color pColor) {					

		final ITexture fontTexture = new BitmapTextureAtlas(BaseSceneManager.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// The font height is the display width times pSize, so 720 px times 0.05 gives a 36 px
		// font. Glyphs are drawn white, and the entity color is set separately.
		this.mFont = FontFactory.createFromAsset(BaseSceneManager.getFontManager(), fontTexture, BaseSceneManager.getContext().getAssets(), pAssetFont,(BaseSceneManager.getDisplayWidth() * pSize) , true, Color.WHITE_ABGR_PACKED_INT);


		this.mX = pX;
		this.mY = pY;
		this.mString = pString;
		this.mTextOptions = pTextOptions;
		this.mSize = pSize;
		this.mColor = pColor;

	}	


	public Text(final float pX, final float pY, final String pString, final Typeface pTypeFace, 
			final float pSize) {					
		this(pX,pY,pString,pTypeFace,pSize,Color.BLACK);
	}


	public Text(final float pX, final float pY, final String pString, final Typeface pTypeFace, 
			final float pSize, final Color pColor) {					
		this(pX, pY, pString,  new TextOptions(AutoWrap.WORDS, BaseSceneManager.getDisplayWidth(), HorizontalAlign.LEFT),pTypeFace,pSize,pColor);

	}		

	public Text(final float pX, final float pY, final String pString,  final TextOptions pTextOptions, final Typeface pTypeFace, 
			final float pSize, final Color pColor) {			

		// Same sizing as the asset constructor, but the font comes from a Typeface and builds its
		// own 256 by 256 texture.
		this.mFont = FontFactory.create(BaseSceneManager.getFontManager(), BaseSceneManager.getTextureManager(), 256, 256, pTypeFace, BaseSceneManager.getDisplayWidth() * pSize, Color.WHITE_ABGR_PACKED_INT);



		this.mX = pX;
		this.mY = pY;
		this.mString = pString;
		this.mTextOptions = pTextOptions;
		this.mSize = pSize;
		this.mColor = pColor;
	}	


	public void setText(final String pString){
		// Like the other delegating setters below, this needs the entity, so it must follow load()
		// or setFont().
		mText.setText(pString);    	
	}

	public void setAutoWrap(final AutoWrap pAutoWrap){
		mText.setAutoWrap(pAutoWrap);    	
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth){
		mText.setAutoWrapWidth(pAutoWrapWidth);    	
	}

	public void set(final HorizontalAlign pHorizontalAlign){
		mText.setHorizontalAlign(pHorizontalAlign);    	
	}

	/**
	 * Centers the text on the given position, expressed as a fraction of the display size.
	 */
	public void setPosition (float pX, float pY){
		// Uses the current rendered size: a 200 px wide text at pX 0.5 on a 720 px display goes to
		// x = 360 - 100 = 260.
		mText.setPosition( (BaseSceneManager.getDisplayWidth() * pX) - (mText.getWidth() / 2 ),  ( BaseSceneManager.getDisplayHeight() * pY) - (mText.getHeight() / 2 ) );
	}



	public void setFont(final Font pFont){

		this.mFont=pFont;   
		mFont.load();
		// Rebuilds the entity at the origin with the new font and the stored string, options and
		// color.
		mText = new org.andengine.entity.text.Text(0, 0,  mFont, mString,mTextOptions, BaseSceneManager.getVertexBufferObjectManager());
		mText.setColor(mColor);
		// Restores the wrap width and centered position for the current display, since the new
		// entity starts at the origin.
		updateOrientation(BaseSceneManager.getDisplayWidth(), BaseSceneManager.getDisplayHeight());
	}    

	public void setFont(final String pAssetFont){

		final ITexture fontTexture = new BitmapTextureAtlas(BaseSceneManager.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mFont = FontFactory.createFromAsset(BaseSceneManager.getFontManager(), fontTexture, BaseSceneManager.getContext().getAssets(), pAssetFont,(BaseSceneManager.getDisplayWidth() * mSize) , true, Color.WHITE_ABGR_PACKED_INT);
		setFont(mFont);
	}   

	public void setColor(final Color pColor){
		this.mColor = pColor;
		// Applied to the current entity; the stored copy is reused whenever the entity is
		// recreated.
		mText.setColor( pColor);   
	}


	@Override
	public void load() {
		//Load font & create text
		mFont.load();
		// Created at the origin; its real position is set when updateOrientation runs.
		mText = new org.andengine.entity.text.Text(0, 0,  mFont, mString,mTextOptions, BaseSceneManager.getVertexBufferObjectManager());

		// Goes through setColor so the stored color is applied to the new entity.
		setColor(mColor);
	}


	@Override
	public void updateOrientation(float pWidth, float pHeight)  {

		// The wrap width is set first so the centering in setPosition uses the size of the
		// rewrapped text.
		setAutoWrapWidth(pWidth);
		setPosition (mX, mY);

	}

	@Override
	public ITexture getTexture() {	
		return mFont.getTexture();

	}



	@Override
	public boolean isVisible() {
		// Reports false until the entity exists, so callers that check visibility skip text that
		// is not yet loaded.
		return (isCreated()? mText.isVisible(): false) ;

	}

	public boolean isCreated() {
		return (mText != null);		
	}


	@Override
	public void visible(boolean pVisibility) {

		mText.setVisible(pVisibility);
	}

	@Override
	public org.andengine.entity.IEntity getEntity() {
		// Null before load(); the scene attaches this entity.
		return mText;
	}

	public void clearUpdateHandlers() {
		mText.clearUpdateHandlers();  		
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mText.registerUpdateHandler(pUpdateHandler);
	}


}
