/*
 * Owns the wallpaper's scenes and forwards engine, touch, sensor, preference and lifecycle
 * callbacks to the current one, chosen by index. Display size, orientation, context, resources and
 * the engine's managers live in static fields so scene elements can reach them through static
 * getters. The last manager constructed or resized sets them. The engine and its managers are only
 * set in loadResources, so that call must come before any element builds textures or fonts and
 * before setScene or surfaceChanged. Switching scenes unloads the old one, then loads, attaches,
 * shows and lays out the new one.
 */
package fr.fenvitix.library.livewallpaper.scenes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Display;
import android.view.WindowManager;

import fr.fenvitix.library.livewallpaper.BaseLiveWallpaper;
import fr.fenvitix.library.livewallpaper.interactions.IOffsetsChanged;
import fr.fenvitix.library.livewallpaper.interactions.ISharedPreferenceChanged;
import fr.fenvitix.library.livewallpaper.interactions.ISurfaceChanged;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseSceneManager implements IOffsetsChanged, ISharedPreferenceChanged, ISurfaceChanged {	

	protected int mIndexCurrentScene;

	/**
	 * Static, so all elements read the same value; updated by the constructor and by
	 * surfaceChanged.
	 */
	private static Orientation mOrientation = Orientation.PORTRAIT;

	private static int mDisplayWidth ;
	private static int mDisplayHeight;	
	protected final BaseLiveWallpaper mActivity;
	protected final ArrayList<SceneExtension> mListScenes;


	private static Engine mEngine;
	private static Resources mResources ;
	private static VertexBufferObjectManager mVertexBufferObjectManager;
	private static TextureManager mTextureManager;
	private static FontManager mFontManager;
	private static Context mContext;



	public BaseSceneManager(BaseLiveWallpaper pActivity,int pIndexScene,Orientation pOrientation) {
		mActivity = pActivity;

		mContext = mActivity.getBaseContext();
		mResources = mActivity.getResources();
		this.mListScenes = new ArrayList<SceneExtension>();
		mIndexCurrentScene = pIndexScene;
		mOrientation = pOrientation;

		// Initial size from the default display, used until surfaceChanged reports the surface
		// size.
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mDisplayWidth = display.getWidth();
		mDisplayHeight = display.getHeight();
	}


	public void changedScene(final int pIndexScene) {

		// Indices outside the list are ignored, and choosing the current scene again does nothing.
		if (pIndexScene < mListScenes.size() && pIndexScene >=0){

			if ( mIndexCurrentScene != pIndexScene) {
				// Must run before the index changes, because unload acts on whatever getScene
				// returns.
				unload();
				mIndexCurrentScene = pIndexScene;

				// Refreshes the engine managers and lets the new scene register its elements
				// before they are attached.
				loadResources();
				loadScene();
				setScene(getScene());
				// Lays out the new scene's elements with the last known surface size.
				surfaceChanged(mDisplayWidth, mDisplayHeight);
			}
		}		
	}




	@Override
	public void sharedPreferenceChanged(SharedPreferences pSharedPreferences, String pKey){		
		getScene().sharedPreferenceChanged(pSharedPreferences, pKey);
	}



	private void setScene(final Scene pScene){
		// mEngine is set by loadResources and is null before that call.
		mEngine.setScene(pScene);
	}


	/**
	 * Returns the current scene, falling back to the first one when the index is out of range.
	 */
	protected  SceneExtension getScene(){
		// An out-of-range index is reset to 0 and kept; with an empty list, the get below throws
		// IndexOutOfBoundsException.
		if ( mIndexCurrentScene >= mListScenes.size() || mIndexCurrentScene <0 )
			mIndexCurrentScene = 0;

		return mListScenes.get(mIndexCurrentScene);
	}




	/**
	 * loadResources
	 */
	public void loadResources(){

		mEngine = mActivity.getEngine();

		mVertexBufferObjectManager = mEngine.getVertexBufferObjectManager();
		mTextureManager = mEngine.getTextureManager();
		mFontManager = mEngine.getFontManager();
		getScene().loadResources();	
	}

	/**
	 * unload
	 */
	public void unload() {

		getScene().clearUpdateHandlers();
		getScene().unloadResources();
		getScene().clearChildScene();
		getScene().detachChildren();
	}

	/**
	 * 
	 * @return the scene
	 */
	public Scene loadScene(){		
		return getScene().loadScene();
	}


	@Override
	public void offsetsChanged(float pXOffset, float pXOffsetStep) {
		getScene().offsetsChanged(pXOffset, pXOffsetStep);
	}



	@Override
	public void surfaceChanged(int pDisplayWidth, int pDisplayHeight){

		mDisplayWidth = pDisplayWidth;
		mDisplayHeight = pDisplayHeight;
		// Width below height means portrait, such as 720 by 1280; equal sides or 1280 by 720 give
		// landscape. The camera covers the full surface in both cases.
		if (mDisplayWidth < mDisplayHeight){
			mOrientation = Orientation.PORTRAIT;
			mEngine.getCamera().set(0, 0, mDisplayWidth, mDisplayHeight);	
		} else{
			mOrientation = Orientation.LANDSCAPE;
			mEngine.getCamera().set(0, 0, mDisplayWidth, mDisplayHeight);	
		}		

		// Called after the static size and orientation change, so elements that read them during
		// layout see the new values.
		getScene().surfaceChanged(pDisplayWidth, pDisplayHeight);	

	}



	public static Orientation getOrientation(){

		return BaseSceneManager.mOrientation;
	}	


	public static int getDisplayWidth(){

		return BaseSceneManager.mDisplayWidth;
	}

	public static int getDisplayHeight(){

		return BaseSceneManager.mDisplayHeight;
	}	

	/**
	 * Synchronized on this manager, so concurrent calls to update run one at a time.
	 */
	public synchronized void update(){
		getScene().update();

	}

	public void save() {

		getScene().save();		
	}



	public static Resources getResources() {
		return BaseSceneManager.mResources;
	}

	public static VertexBufferObjectManager getVertexBufferObjectManager() {
		return BaseSceneManager.mVertexBufferObjectManager;
	}

	public static TextureManager getTextureManager() {
		return mTextureManager;
	}


	public static FontManager getFontManager() {
		return mFontManager;
	}


	public static  Context getContext(){
		return mContext;
	}



	public void areaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,float pTouchAreaLocalX, float pTouchAreaLocalY){
		getScene().areaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}


	public void sceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent){
		getScene().sceneTouchEvent(pScene, pSceneTouchEvent);
	}


	public void accelerationChanged(AccelerationData pAccelerationData) {
		getScene().accelerationChanged(pAccelerationData);		
	}

	public void pause() {
		getScene().pause();
	}

	public void resume() {
		getScene().resume();
	}	

	public void sendEvent(String pEvent){
		getScene().sendEvent(pEvent);
	}
}
