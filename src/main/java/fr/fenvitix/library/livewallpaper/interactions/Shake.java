package fr.fenvitix.library.livewallpaper.interactions;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.fenvitix.library.livewallpaper.constants.ConstantsBaseShake;
import fr.fenvitix.library.livewallpaper.constants.ConstantsBaseSound;

/**
 * Classe permettant de jouer un son si le périphérique est secoué !
 */
@SuppressWarnings("deprecation")
public class Shake implements SensorEventListener, ISharedPreferenceChanged {
	
	/**
	 * Context pour l'accés au préférence
	 */
	private final Context mContext;

	/**
	 * Temps de la dernière mesure de l'accéléromètre
	 */
	private long mLastTime;
	
	/**
	 * Dernier shake 
	 */
	private long mLastShake;

	/**
	 * Dernier temp de la force
	 */
	private long mLastForce;

	/**
	 * Nombre de shake
	 */
	private int mShakeCount;

	/**
	 * Dernier accélérométre de shake
	 */
	private final float[] mLastAcceleration;

	/**
	 * SensorManager
	 */
	private final SensorManager mSensorManager;

	/**
	 * SharedPreferences
	 */
	private final SharedPreferences mSharedPreferences;

	/**
	 * Valeur par défaut de la préférences
	 */
	private final boolean mDefaultPref;

	/** 
	 * Joueur de son
	 */
	private final Sound mSound;
	
	/**
	 * Constructeur de la classe Shake
	 * 
	 * @param context			Context de la classe
	 * @param nameShared		Nom de la SharedPreferences
	 * @param defaultPref		Valeur par défaut
	 * @param idResource		Id d'une sound pour jouer
	 * @param nbSound			Nombre de sounds
	 */
	public Shake(final Context context, final String nameShared, final boolean defaultPref, final int idResource, final int nbSound){
		this(context, nameShared, defaultPref, idResource, nbSound, true);
	}
	
	/**
	 * Constructeur de la classe Shake
	 * 
	 * @param context			Context de la classe
	 * @param nameShared		Nom de la SharedPreferences
	 * @param defaultPref		Valeur par défaut
	 * @param idResource		Id d'une sound pour jouer
	 * @param nbSound			Nombre de sounds
	 * @param random			Random 
	 */
	public Shake(final Context context, final String nameShared, final boolean defaultPref, final int idResource, final int nbSound, final boolean random){
		mContext = context;
		mDefaultPref = defaultPref;
		mSharedPreferences = mContext.getSharedPreferences(nameShared, Context.MODE_PRIVATE);
		mSound = new Sound(context, idResource, nbSound, random);
		mLastAcceleration = new float[] {0.0f, 0.0f, 0.0f};
		mLastForce = 0;
		mShakeCount = 0;
		mLastTime = 0;
		mLastShake = 0;
		mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	/**
	 * Démarre le shake du périphérique
	 */
	public void start() {
		// The key is ignored. This reads the sound preference and registers or unregisters the
		// accelerometer to match it.
		sharedPreferenceChanged(mSharedPreferences, "");
	}
	
	/**
	 * Enregistrement des SensorEventListener
	 */
	public void register() {
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	/**
	 * Arreter les SensorEventListener
	 */
	public void stop() {
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
		
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		final long now = System.currentTimeMillis();
		// A gap of over 500 ms without a strong reading restarts the shake count.
		if ((now - mLastForce) > ConstantsBaseShake.SHAKE_TIMEOUT) {
			mShakeCount = 0;
		}
		// Readings are sampled at most every 100 ms. Because mLastTime starts at 0, the first
		// event passes and mostly stores a baseline.
		if ((now - mLastTime) > ConstantsBaseShake.TIME_THRESHOLD) {
			final long diff = now - mLastTime;
			final float x = event.values[0];
			final float y = event.values[1];
			final float z = event.values[2];
			// The change in x+y+z is divided by the elapsed milliseconds and scaled by 10000. For
			// example, a change of 6 over 120 ms gives 500, which does not exceed FORCE_THRESHOLD.
			final float speed = Math.abs(x + y + z - mLastAcceleration[0] - mLastAcceleration[1] - mLastAcceleration[2]) / diff * 10000;
			if (speed > ConstantsBaseShake.FORCE_THRESHOLD) {
				// The third strong reading plays a sound, but only if more than 750 ms have passed
				// since the last one. Sound.play stops the sound instead if one is already
				// playing.
				if ((++mShakeCount >= ConstantsBaseShake.SHAKE_COUNT) && (now - mLastShake > ConstantsBaseShake.SHAKE_DURATION)) {
					mLastShake = now;
					mShakeCount = 0;
					mSound.play();
				}
				mLastForce = now;
			}
			mLastTime = now;
			mLastAcceleration[0] = x;
			mLastAcceleration[1] = y;
			mLastAcceleration[2] = z;
		}
	}

	@Override
	public void sharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
		// The preference is read from the instance's own SharedPreferences, not the argument.
		final boolean shake = mSharedPreferences.getBoolean(ConstantsBaseSound.KEY_SOUND_PREF, mDefaultPref);
		if(shake){
			register();
		}else{
			stop();
		}
	}
}
