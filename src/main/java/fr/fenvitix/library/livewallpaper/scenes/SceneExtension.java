/*
 * Base class for wallpaper scenes. A subclass fills the element lists in loadResources and loads
 * them through loadTextures; loadScene then attaches their entities and applies the stored
 * settings. unloadResources frees each element's texture and empties both lists. Offset changes
 * reach only moved elements that are created, and surface changes reach only visible elements. The
 * remaining hooks do nothing unless overridden.
 */
package fr.fenvitix.library.livewallpaper.scenes;

import android.app.Activity;

import fr.fenvitix.library.livewallpaper.interactions.IOffsetsChanged;
import fr.fenvitix.library.livewallpaper.interactions.ISharedPreferenceChanged;
import fr.fenvitix.library.livewallpaper.interactions.ISurfaceChanged;
import fr.fenvitix.library.livewallpaper.objects.simple.BaseElement;
import fr.fenvitix.library.livewallpaper.objects.simple.IEntity;

import java.util.ArrayList;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.touch.TouchEvent;

public abstract class SceneExtension extends Scene implements IOffsetsChanged, ISharedPreferenceChanged, ISurfaceChanged {

	protected ArrayList<IEntity> mListBaseElement = new ArrayList<IEntity>();    

	/**
	 * Every entry must also be a BaseElement, since offsetsChanged casts to it and would throw
	 * ClassCastException otherwise.
	 */
	protected ArrayList<IOffsetsChanged> mListBaseElementMoved = new ArrayList<IOffsetsChanged>();


	/**
	 * Loads every element of the scene.
	 */
	protected void loadTextures(){

		//Load all textures	    
		for (IEntity element:mListBaseElement){
			element.load();
		}

	}

	/**
	 * unloadResources
	 */
	public void unloadResources(){

		//unloadTexture
		for (IEntity baseElement:mListBaseElement)		{
			// Elements without a texture are skipped.
			if (baseElement.getTexture()!=null)
				BaseSceneManager.getTextureManager().unloadTexture(baseElement.getTexture());
		}	
		// loadResources adds the elements again when the scene comes back.
		mListBaseElement.clear();
		mListBaseElementMoved.clear();

	}

	/**
	 * 
	 * @return the scene
	 */
	public Scene loadScene(){		

		//Attach child
		attachChilds();

		//Init sharedPreferenceChanged
		sharedPreferenceChanged(BaseSceneManager.getContext().getSharedPreferences( "lwsettings", Activity.MODE_PRIVATE),"");

		// Returns the scene itself so the manager can hand it to the engine.
		return this;
	}

	/**
	 * attachChild to scene
	 */
	private void attachChilds(){

		for (IEntity baseElement:mListBaseElement)	{
			// Elements must be loaded first, because a Text returns a null entity until its load()
			// has run.
			attachChild(baseElement.getEntity());
		}


	}

	@Override
	public void offsetsChanged(float pXOffset, float pXOffsetStep){		

		for (IOffsetsChanged baseElementMove:mListBaseElementMoved){
			BaseElement baseElement = (BaseElement)baseElementMove;
			// Elements not yet created are skipped.
			if (baseElement.isCreated())
				baseElementMove.offsetsChanged(pXOffset, pXOffsetStep);
		}
	}

	public void update() {
		//Do nothing

	}

	public void save() {
		//Do nothing
	}

	public void pause() {
		//Do nothing

	}

	public void resume() {
		//Do nothing

	}

	@Override
	public void surfaceChanged(int pDisplayWidth, int pDisplayHeight){	

		for (IEntity baseElement:mListBaseElement){			
			// Hidden elements keep their old layout; a Text that is not loaded reports invisible
			// and is skipped.
			if (baseElement.isVisible())
				baseElement.updateOrientation(pDisplayWidth,pDisplayHeight);
		}



	}

	/**
	 * Fills the element lists; called by BaseSceneManager.loadResources after the engine managers
	 * are set.
	 */
	public abstract void loadResources();

	public void areaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,float pTouchAreaLocalX, float pTouchAreaLocalY){
		//Do Nothing
	}	


	public void sceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent){
		//Do Nothing
	}

	public void accelerationChanged(AccelerationData pAccelerationData) {
		//Do Nothing		
	}

	public void sendEvent(String pEvent){
		//Do Nothing		
	}


}
