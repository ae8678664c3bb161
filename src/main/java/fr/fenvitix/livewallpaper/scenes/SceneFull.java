/*
 * Full wallpaper scene: loadResources builds five layers and loads their textures,
 * sharedPreferenceChanged maps the user's checkboxes onto layer visibility and sprite animation,
 * and update advances the two visible effect layers on each call. Elements are appended background
 * first and front last, and the preference code touches only elements that exist and report
 * isCreated, so a call before they are built or created leaves them unchanged.
 */
package fr.fenvitix.livewallpaper.scenes;

import android.content.SharedPreferences;

import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundMoved;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundMovedEffect;
import fr.fenvitix.library.livewallpaper.objects.simple.ImageAnimated;
import fr.fenvitix.library.livewallpaper.scenes.SceneExtension;
import fr.fenvitix.livewallpaper.constants.ConstantsLiveWallpaper;
import fr.fenvitix.livewallpaper.constants.ConstantsSceneFull;

public class SceneFull extends SceneExtension {

    private BackgroundMoved mBackgroundMoved;
    private BackgroundMoved mFront;
    private BackgroundMovedEffect mFrontEffect;
    private BackgroundMovedEffect mBackgroundMovedEffect;
    private ImageAnimated mImageAnimated;

	@Override
	public void loadResources () {
        // Background normal
        mBackgroundMoved = new BackgroundMoved(ConstantsSceneFull.BACKGROUND, OffsetDirection.NORMAL);
        mListBaseElement.add(mBackgroundMoved);
        mListBaseElementMoved.add(mBackgroundMoved);

        // Background effect
        mBackgroundMovedEffect = new BackgroundMovedEffect(ConstantsSceneFull.BACKGROUND_EFFECT, OffsetDirection.NORMAL);
        mListBaseElement.add(mBackgroundMovedEffect);
        mListBaseElementMoved.add(mBackgroundMovedEffect);

        mImageAnimated = new ImageAnimated(ConstantsSceneFull.IMAGE_ANIMATED,
                ConstantsSceneFull.IMAGE_ANIMATED_POSITION_X,
                ConstantsSceneFull.IMAGE_ANIMATED_POSITION_Y,
                ConstantsSceneFull.IMAGE_ANIMATED_SIZE,
                ConstantsSceneFull.IMAGE_ANIMATED_NB_COLUMNS,
                ConstantsSceneFull.IMAGE_ANIMATED_NB_ROWS);
        // The sprite is the only element left out of mListBaseElementMoved, so whatever the
        // library does with that list does not apply to it.
        mListBaseElement.add(mImageAnimated);

        // Front element
        mFront = new BackgroundMoved(ConstantsSceneFull.FRONT, OffsetDirection.INVERSE);
        mListBaseElement.add(mFront);
        mListBaseElementMoved.add(mFront);

        // Front effect
        mFrontEffect = new BackgroundMovedEffect(ConstantsSceneFull.FRONT_EFFECT, OffsetDirection.INVERSE);
        mListBaseElement.add(mFrontEffect);
        mListBaseElementMoved.add(mFrontEffect);

        // Called once all five elements are in the lists.
        loadTextures();
	}

	@Override
	public void sharedPreferenceChanged( SharedPreferences sharedPreferences, String key ) {
        // Missing keys default to the constants, all true here, so with no stored preferences
        // every layer is shown.
        boolean checkBoxFront = sharedPreferences.getBoolean(ConstantsSceneFull.KEY_FRONT_PREF, ConstantsSceneFull.FRONT_ENABLED);
        boolean checkBoxBackgroundEffect = sharedPreferences.getBoolean(ConstantsSceneFull.KEY_BACKGROUND_EFFECT_PREF, ConstantsSceneFull.EFFECT_ENABLED);
        boolean checkBoxImageAnimated = sharedPreferences.getBoolean(ConstantsSceneFull.KEY_IMAGE_ANIMATED_PREF, ConstantsSceneFull.IMAGE_ANIMATED_ENABLED);
        boolean checkBoxImageAnimatedEffect = sharedPreferences.getBoolean(ConstantsSceneFull.KEY_IMAGE_ANIMATED_EFFECT_PREF, ConstantsSceneFull.IMAGE_ANIMATED_ENABLED);

        if (mFront != null && mFront.isCreated()) {
            mFront.visible(checkBoxFront);
        }

        if (mBackgroundMovedEffect != null && mBackgroundMovedEffect.isCreated()) {
            mBackgroundMovedEffect.visible(checkBoxBackgroundEffect);
        }

        if (mFrontEffect != null && mFrontEffect.isCreated()) {
            // The front effect depends on two preferences: for example, front on but background
            // effect off gives false and hides it; it shows only when both are on.
            if(checkBoxBackgroundEffect && checkBoxFront) {
                mFrontEffect.visible(true);
            } else {
                mFrontEffect.visible(false);
            }
        }

        if (mImageAnimated != null && mImageAnimated.isCreated()) {
            mImageAnimated.visible(checkBoxImageAnimated);
            // Checked after visible() so the animation starts only when the sprite is shown and
            // its effect preference is on; any other case stops it.
            if(checkBoxImageAnimatedEffect && mImageAnimated.isVisible()) {
                mImageAnimated.animate(ConstantsSceneFull.IMAGE_ANIMATED_TIME);
            } else {
                mImageAnimated.stopAnimation();
            }
        }
	}

    @Override
    public void update() {
        // Each visible effect advances by TIME_HANDLER/2 = 0.1f, and a hidden effect is not
        // advanced.
        if (mBackgroundMovedEffect != null && mBackgroundMovedEffect.isVisible()) {
            mBackgroundMovedEffect.update(ConstantsLiveWallpaper.TIME_HANDLER/2);
        }
        if (mFrontEffect != null && mFrontEffect.isVisible()) {
            mFrontEffect.update(ConstantsLiveWallpaper.TIME_HANDLER/2);
        }
    }

    @Override
    public void save() {

    }
}
