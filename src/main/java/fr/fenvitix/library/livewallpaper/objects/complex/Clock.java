/*
 * Drives three pointer elements as the hands of an analog clock. The constructor creates the hour,
 * minute and second hands from three resource ids and lists them in that order for
 * getListBaseElements. Each call to update reads the current local time and sets every hand's
 * rotation in degrees.
 */
package fr.fenvitix.library.livewallpaper.objects.complex;

import fr.fenvitix.library.livewallpaper.objects.simple.BaseElement;
import fr.fenvitix.library.livewallpaper.objects.simple.Pointer;

import java.util.ArrayList;
import java.util.Date;

public class Clock extends ComplexElement {

	private static final float ANGLE_HOUR = 360.0f / 12.0f; // An hour represents
															// an angle of 30°
	private static final float ANGLE_MINUTE = 360.0f / 60.0f; // A minute
																// represents an
																// angle of 6°
	private static final float ANGLE_SECOND = 360.0f / 60.0f; // A second
																// represents an
																// angle of 6°

	private final ArrayList<BaseElement> mListElements = new ArrayList<BaseElement>();
	private final Pointer mHour;
	private final Pointer mMinute;
	private final Pointer mSecond;

	public Clock(int idRessourceHour, int idRessourceMinute, int idRessourceSecond) {
		mHour = new Pointer(idRessourceHour);
		mMinute = new Pointer(idRessourceMinute);
		mSecond = new Pointer(idRessourceSecond);
		// The list order is fixed at hour, minute, second, and the same list instance is returned
		// on every call.
		mListElements.add(mHour);
		mListElements.add(mMinute);
		mListElements.add(mSecond);
	}

	@Override
	public void update() {
		Date date = new Date();
		final int hours = date.getHours();
		final int minutes = date.getMinutes();
		final int seconds = date.getSeconds();

		// Hour and minute hands also creep between marks. For example, 3:30:15 gives hour 3*30 +
		// 30*0.5 = 105°, minute 30*6 + 15*0.1 = 181.5° and second 15*6 = 90°. Hours run 0 to 23,
		// so 15:30 gives 465°, which is the same visual turn as 105°.
		float a_hours = hours * ANGLE_HOUR + minutes *  ( ANGLE_HOUR / 60.0f );
		float a_minutes = minutes * ANGLE_MINUTE + seconds *  ( ANGLE_MINUTE / 60.0f );
		float a_seconds = seconds * ANGLE_SECOND;

		mHour.setRotation(a_hours);
		mMinute.setRotation(a_minutes);
		mSecond.setRotation(a_seconds);
	}

	@Override
	public ArrayList<BaseElement> getListBaseElements() {
		return mListElements;
	}
}
