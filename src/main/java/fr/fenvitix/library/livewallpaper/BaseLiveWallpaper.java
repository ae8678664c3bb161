package fr.fenvitix.library.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.WindowManager;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

/**
 * Classe de base d'un fond live avec possibilité d'avoir le fond défilant.
 * Les classes filles peuvent redéfinir les méthodes iniSceneManager().
 */
public abstract class BaseLiveWallpaper extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IAccelerationListener, IOnSceneTouchListener, IOnAreaTouchListener {

	/**
	 * Index de la scène initiale
	 */
	protected int mIndexSceneInit = 0;
		
	/**
	 * SceneManager
	 */
	protected BaseSceneManager mSceneManager;
	
	/**
	 * Préférence partagées
	 */
	protected SharedPreferences mSharedPreferences;

	/**
	 * The engine is built here instead of in onCreateEngineOptions, because the orientation and
	 * camera depend on the display size read at creation time.
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		final Engine engineTemp;
		Camera camera;
		final WindowManager windowManager = (WindowManager) this.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		final float cameraWidth = width;
		final float cameraHeight = height;
		// The camera covers the full display in pixels, so scene coordinates match screen pixels.
		camera = new Camera(0, 0, cameraWidth, cameraHeight);
		
		// A square display counts as landscape. Subclasses must set mIndexSceneInit before this
		// point, because both ini methods read it.
		if(width < height){
			mSceneManager = iniSceneManagerPortrait();
			engineTemp = new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera));
		}else{
			mSceneManager = iniSceneManagerLandscape();
			engineTemp = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera));
		}
		
		return engineTemp;
	}
	
	/**
	 * Initialisation du SceneManager en portrait
	 * @return SceneManager 
	 */
	protected BaseSceneManager iniSceneManagerPortrait(){
		return new BaseSceneManager(this, mIndexSceneInit, Orientation.PORTRAIT);
	}
	
	/**
	 * Initialisation du SceneManager en paysage
	 * @return SceneManager 
	 */
	protected BaseSceneManager iniSceneManagerLandscape(){
		return new BaseSceneManager(this, mIndexSceneInit, Orientation.LANDSCAPE);
	}
	
	@Override
	public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
		// Only the horizontal offset and step are forwarded. The vertical values and pixel offsets
		// are dropped.
		if(mSceneManager != null) mSceneManager.offsetsChanged(pXOffset, pXOffsetStep);
	}

	@Override
	public void onDestroy() {
		// Removes the FPSLogger registered in onCreateScene before the service is torn down.
		getEngine().clearUpdateHandlers();
		super.onDestroy();
	}
	
	@Override
	public void onDestroyResources() throws Exception {
		// State is saved before the parent releases resources. The scene is unloaded only after
		// that.
		mSceneManager.save();
		super.onDestroyResources();
		if(mSceneManager != null) mSceneManager.unload();
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {		
		return null;
	}

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
		// The parent handles the new size first, then the scene manager adapts to it.
		if(mSceneManager != null) mSceneManager.surfaceChanged(pWidth, pHeight);
	}
	
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		if(mSceneManager != null) mSceneManager.loadResources();
		// Completion is always signalled, even when there is no scene manager, so the engine
		// lifecycle continues.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		if(mSceneManager != null){
			// The scene callback is only invoked when a scene manager exists.
			pOnCreateSceneCallback.onCreateSceneFinished(mSceneManager.loadScene());
			getEngine().registerUpdateHandler(new FPSLogger());
		}
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves touch events unconsumed.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {	
		return false;
	}
	
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		
	}
}
