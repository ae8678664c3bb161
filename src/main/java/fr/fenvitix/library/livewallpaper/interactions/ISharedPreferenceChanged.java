package fr.fenvitix.library.livewallpaper.interactions;

import android.content.SharedPreferences;

/**
 * Interface qui permet de déclencher un évênement lors du changement de préférences
 */
public interface ISharedPreferenceChanged {

	/**
	 * Changement des préférences
	 */
	public void sharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key);
}
