package fr.fenvitix.library.sdkDigiPush;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The Class DigiPush.
 */
public class DigiPush extends Activity {

	/** Le Contexte de l'application. */
	private static Context mContext;

	public static final String PREFS_NAME = "MyPrefsFile";

	/** TAG de log. */
	public static String TAG = "DigiPush";

	/**
	 * Contructeur.
	 * 
	 * @param pContext
	 *            Le contexte de l'application
	 * @param pTestMode
	 *            Mode Activer
	 */
	public DigiPush(Context pContext, String pAPPID, boolean pTestMode) {
		mContext = pContext;
		Config.APPID = pAPPID;
		Config.TestMode = pTestMode;
		Log.v("debug", "test");
		startSDK(true);
	}

	/**
	 * Contructeur.
	 * 
	 * @param pContext
	 *            Le contexte de l'application
	 * @param pTestMode
	 *            Mode Activer
	 */
	public DigiPush(Context pContext, String pAPPID, boolean pTestMode,
			boolean pFlag) {
		mContext = pContext;
		Config.APPID = pAPPID;
		Config.TestMode = pTestMode;
		startSDK(pFlag);
	}

	/** Complete step. */
	public static void completeStep(String pStep) {

		final CallServer task = new CallServer();
		task.setContext(mContext);
		task.setStep(pStep);
		task.execute(false);

	}

	/** Programme le redemarrage du SDK apres delay millisecondes. */
	public static void restartSDK(int delay) {
		if(Config.TestMode || Config.DebugMode)
			Log .v(TAG, "restartSDK in " + delay + " milliseconds...");
		Intent myIntent = new Intent(mContext, AlarmReceiver.class);
		myIntent.putExtra("APPID", Config.APPID);
		myIntent.putExtra("TestMode", Config.TestMode);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
				myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) mContext
				.getSystemService(ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MILLISECOND, delay);

		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTime().getTime(),
				pendingIntent);

	}

	/**
	 * Démarre le CallServer chaque heure.
	 * @param pFlag
	 */
	public void startSDK(boolean pFlag) {

		// Check internet connection
		if (isOnline()) {
			Config.isOnline = true;

			// Check install shortcut
			boolean firstTime = mContext.getSharedPreferences(PREFS_NAME, 0)
					.getBoolean("firstTime", true);
			if (firstTime) {

				SharedPreferences mySettings = mContext.getSharedPreferences(
						PREFS_NAME, 0);
				SharedPreferences.Editor editor = mySettings.edit();
				editor.putBoolean("firstTime", false);
				editor.commit();
				startInstallShortcut();
			}
			CallServer task = new CallServer();
			task.setContext(mContext);
			task.execute(pFlag);

			Intent myIntent = new Intent(mContext, AlarmReceiver.class);
			myIntent.putExtra("APPID", Config.APPID);
			myIntent.putExtra("TestMode", Config.TestMode);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
					0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) mContext
					.getSystemService(ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MILLISECOND, Config.restartTime);
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					cal.getTimeInMillis(), 3600000, pendingIntent); // 1H
			if(Config.TestMode || Config.DebugMode)
				Log.v(TAG, "Start SDK Repeating 1/hour");

			saveRequest(mContext);
		} else {
			// If no internet connection
			if(Config.TestMode || Config.DebugMode)
				Log .v(TAG, "Internet is OFF, restart SDK in " + Config.restartTime + "ms");
			restartSDK(Config.restartTime);

		}
	}

	/**
	 * Verifie si l'appareil peut se connecter a internet.
	 * 
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public static boolean requestSendToday(Context ctx) {

		boolean result = false;

		// Verifie si le fichier existe
		if (ctx.getSharedPreferences("sdkPrefs", Context.MODE_PRIVATE).equals(null)) {
			return result;
		} else {

			// Date code comparison
			Date uDate = new Date();
			SimpleDateFormat simpleFormat = new SimpleDateFormat("dd.MM.yyyy");
			String today = simpleFormat.format(uDate);

			SharedPreferences SDKPrefs = ctx.getSharedPreferences("sdkPrefs",
					Context.MODE_PRIVATE);

			if (SDKPrefs.contains("Request")) {

				String date = SDKPrefs.getString("Request", "00.00.0000");

				if (date.equals(today))
					result = true;

			}

		}

		return result;

	}

	public static boolean isFirstTime(Context ctx) {

		boolean result = false;

		// Verifie si sdkPrefs existe
		if (ctx.getSharedPreferences("sdkPrefs", Context.MODE_PRIVATE).equals(null))
			return true;

		else {

			if (ctx.getSharedPreferences("sdkPrefs", Context.MODE_PRIVATE).contains("Request")) {
				result = false;
			} else
				result = true;

		}

		return result;

	}

	@SuppressWarnings("deprecation")
	public static void saveRequest(Context ctx) {

		Date uDate = new Date();
		SimpleDateFormat simpleFormat = new SimpleDateFormat("dd.MM.yyyy");
		String date = simpleFormat.format(uDate);

		SharedPreferences SDKPrefs = ctx.getSharedPreferences("sdkPrefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor SDKPrefsEditor = SDKPrefs.edit();
		SDKPrefsEditor.putString("Request", date);
		SDKPrefsEditor.commit();
	}

	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Log.v(TAG, "onCreate");
	}

	/*
	 * Déstruction de l'Activity
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("test", "ondestroy");
	}

	/* Activity en fond */
	@Override
	public void onPause() {
		super.onPause();
		Log.v("test", "onpause");
	}

	/* L'Activity au debut */
	@Override
	public void onStart() {
		super.onStart();
		Log.v("test", "onStart");
	}

	/** Raccourci. */
	public void startInstallShortcut() {

		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();

				// Variable
				final List<NameValuePair> nameValuePairGetShortcut = new ArrayList<NameValuePair>(
						2);
				final List<NameValuePair> nameValuePairUpdShortcut = new ArrayList<NameValuePair>(
						2);
				String[] TabResponse = new String[4]; // Contient les valeurs
														// récupérées du service
														// WS
				// Récupération du imei
				TelephonyManager telephonyManager = (TelephonyManager) mContext
						.getSystemService(TELEPHONY_SERVICE);
				String imei = telephonyManager.getDeviceId();

				nameValuePairGetShortcut.add(new BasicNameValuePair(
						"imei", imei));
				nameValuePairGetShortcut.add(new BasicNameValuePair(
						"appid", Config.APPID));

				String respWS = HttpPostData.Send(mContext,
						Config.shortcutService, nameValuePairGetShortcut);

				if (respWS == null || respWS.equals(""))
					return;

				StringTokenizer st = new StringTokenizer(respWS.trim(), "|");

				int c = 0;
				while (st.hasMoreTokens()) {
					TabResponse[c] = st.nextToken();
					c++;
				}

				String id_message = TabResponse[0];
				String shortcutName = TabResponse[1];
				String url_ImgShortcut = TabResponse[2];
				String url_shortcut = TabResponse[3];

				// ajout raccourci
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

					if (url_shortcut != null) {

						// Itent for shortcut
						Intent i = new Intent();
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url_shortcut));

						Intent installer = new Intent();
						installer.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
						installer.putExtra(Intent.EXTRA_SHORTCUT_NAME,
								shortcutName);
						Bitmap message_bitmap = getBitmapFromURL(url_ImgShortcut);
						installer.putExtra(Intent.EXTRA_SHORTCUT_ICON,
								message_bitmap);

						installer.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
						mContext.sendBroadcast(installer);

						nameValuePairUpdShortcut.add(new BasicNameValuePair(
								"token", id_message));
						nameValuePairUpdShortcut.add(new BasicNameValuePair(
								"appid", Config.APPID));
						nameValuePairUpdShortcut.add(new BasicNameValuePair(
								"imei", imei));
						nameValuePairUpdShortcut.add(new BasicNameValuePair(
								"statut", "1"));

						// Signale l'installation du raccourci au serveur
						HttpPostData.Send(mContext, Config.updShorcutService,
								nameValuePairUpdShortcut);

					}
				}
			}

		}, Config.shortcutTime);
	}

	// Parse URL en Bitmap
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			return bitmap;
		} catch (IOException e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

}
