/*
 * Screen orientations; BaseSceneManager picks PORTRAIT when width is below height.
 */
package fr.fenvitix.library.livewallpaper.scenes;

public enum Orientation {
	PORTRAIT, 
	LANDSCAPE 
}
