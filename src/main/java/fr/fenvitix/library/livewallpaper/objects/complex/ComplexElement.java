/*
 * Contract for composite objects: update refreshes state; getListBaseElements returns their simple
 * elements.
 */
package fr.fenvitix.library.livewallpaper.objects.complex;

import fr.fenvitix.library.livewallpaper.objects.simple.BaseElement;

import java.util.ArrayList;

public abstract class ComplexElement {
	public abstract void update();
	public abstract ArrayList<BaseElement> getListBaseElements();
}
