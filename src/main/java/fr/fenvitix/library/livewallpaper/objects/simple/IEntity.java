package fr.fenvitix.library.livewallpaper.objects.simple;

import org.andengine.opengl.texture.ITexture;

/**
 * 
 * IEntity - Interface for any entity that can be used in the scene manager. 
 * This kind of elements are in a listIEntities
 */
public interface IEntity {
	/**
	 * Called with the screen size once the sprite exists, and again whenever the layout changes.
	 */
	public void updateOrientation(float width, float height);
	public void visible(boolean b);
	public boolean isVisible();
	public void load();
	public ITexture getTexture();
	/**
	 * The engine entity to attach to a scene.
	 */
	public org.andengine.entity.IEntity getEntity();
}
