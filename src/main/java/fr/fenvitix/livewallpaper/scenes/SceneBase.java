/*
 * Basic wallpaper scene that builds only a moving background, then on preference changes toggles
 * optional layers and sprite animation, and on each update advances the background effect. The
 * optional fields are null-checked wherever they are used, so the preference and update code does
 * nothing for a layer that was never built.
 */
package fr.fenvitix.livewallpaper.scenes;

import android.content.SharedPreferences;

import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundMoved;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundMovedEffect;
import fr.fenvitix.library.livewallpaper.objects.simple.ImageAnimated;
import fr.fenvitix.library.livewallpaper.scenes.SceneExtension;
import fr.fenvitix.livewallpaper.constants.ConstantsLiveWallpaper;
import fr.fenvitix.livewallpaper.constants.ConstantsSceneBase;

public class SceneBase extends SceneExtension {

    private BackgroundMoved mBackgroundMoved;
    private BackgroundMoved mFront;
    private BackgroundMovedEffect mBackgroundMovedEffect;
    private ImageAnimated mImageAnimated;

	@Override
	public void loadResources () {
        // Background normal
        mBackgroundMoved = new BackgroundMoved(ConstantsSceneBase.BACKGROUND, OffsetDirection.NORMAL);
        // The background is registered in both library lists, and loadTextures runs only after the
        // lists are filled.
        mListBaseElement.add(mBackgroundMoved);
        mListBaseElementMoved.add(mBackgroundMoved);

        loadTextures();
	}

	@Override
	public void sharedPreferenceChanged( SharedPreferences sharedPreferences, String key ) {
        // Every key falls back to true when absent, unlike SceneFull, which falls back to its
        // constants.
        boolean checkBoxFront = sharedPreferences.getBoolean(ConstantsSceneBase.KEY_FRONT_PREF, true);
        boolean checkBoxBackgroundEffect = sharedPreferences.getBoolean(ConstantsSceneBase.KEY_BACKGROUND_EFFECT_PREF, true);
        boolean checkBoxImageAnimated = sharedPreferences.getBoolean(ConstantsSceneBase.KEY_IMAGE_ANIMATED_PREF, true);
        boolean checkBoxImageAnimatedEffect = sharedPreferences.getBoolean(ConstantsSceneBase.KEY_IMAGE_ANIMATED_EFFECT_PREF, true);

        if (mFront != null) {
            mFront.visible(checkBoxFront);
        }

        if (mBackgroundMovedEffect != null) {
            mBackgroundMovedEffect.visible(checkBoxBackgroundEffect);
        }

        if (mImageAnimated != null) {
            mImageAnimated.visible(checkBoxImageAnimated);
            // isVisible is read right after visible() was set, so the animation runs only when
            // both the sprite and its effect preferences are on; otherwise it is stopped.
            if(checkBoxImageAnimatedEffect && mImageAnimated.isVisible()) {
                mImageAnimated.animate(ConstantsSceneBase.IMAGE_ANIMATED_TIME);
            } else {
                mImageAnimated.stopAnimation();
            }
        }
	}

    @Override
    public void update() {
        if (mBackgroundMovedEffect != null && mBackgroundMovedEffect.isVisible()) {
            // Advances the effect by half the handler period: 0.2f / 2 = 0.1f per call.
            mBackgroundMovedEffect.update(ConstantsLiveWallpaper.TIME_HANDLER/2);
        }
    }

    @Override
    public void save() {

    }

}
