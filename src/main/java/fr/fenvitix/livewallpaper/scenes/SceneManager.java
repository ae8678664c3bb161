/*
 * Scene manager that, after the base constructor runs with the activity, scene index and
 * orientation, appends SceneBase and then SceneFull to mListScenes.
 */
package fr.fenvitix.livewallpaper.scenes;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;
import fr.fenvitix.livewallpaper.LiveWallpaper;

public class SceneManager extends BaseSceneManager {

	public SceneManager ( LiveWallpaper activity, int indexScene, Orientation orientation ) {
		super ( activity, indexScene, orientation );

        mListScenes.add( new SceneBase() );
        mListScenes.add( new SceneFull() );
	}

}
