package fr.fenvitix.library.sdkDigiPush;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomNotification {

	public static final int NOTIFICATION_ID = 42;
	private String notificationTitle;
	private static Context mContext;

	/**
	 * Retourne l'id d'une ressource atraver son nom.
	 * 
	 * @param pPackage
	 *            le nom du packet de l'application, pour atteindre la classe R
	 * @param package_name
	 *            le nom de la classe interne de R (ex. drawable)
	 * @param resource_name
	 *            le nom de la resource choisie
	 * @return l'id d'une ressource atraver son nom, ou 0 si non trouvee
	 */
	public static int getResourseIdByName(String pPackage, String package_name,
			String resource_name) {
		int id = 0;
		Class desireClass = null;
		try {
			Class rClass = Class.forName(pPackage + ".R");

			Class[] classes = rClass.getClasses();

			for (int i = 0; i < classes.length; i++) {
				String[] split = classes[i].getName().split("\\$");
				if (split[1].equals(package_name)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(resource_name).getInt(desireClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		return id;
	}

	// Icone choisie au hasard si aucune n'est demandee
	private static int getIcon(int icon) {
		int[] Icons = {
				android.R.drawable.ic_lock_lock,
				android.R.drawable.ic_dialog_email,
				android.R.drawable.ic_menu_slideshow,
				android.R.drawable.ic_menu_view,
				android.R.drawable.ic_menu_upload,
				android.R.drawable.ic_input_add,
				android.R.drawable.ic_media_play,
				android.R.drawable.btn_radio,
				android.R.drawable.btn_star_big_off,
				android.R.drawable.btn_star_big_on,
				android.R.drawable.stat_notify_sync,
				android.R.drawable.stat_notify_voicemail,
				android.R.drawable.stat_sys_upload,
				android.R.drawable.stat_sys_download,
				android.R.drawable.stat_notify_error,
				android.R.drawable.stat_notify_more,
				android.R.drawable.stat_notify_missed_call };
		int random = (int) (Math.random() * Icons.length);
		return (icon > 0 && icon < Icons.length ? Icons[icon] : Icons[random]);
	}

	@SuppressLint("NewApi")
	static void create(Context pContext, String txt, String dsc,
			String url, String token, int icon, String subtext,
			String banner) {
		mContext = pContext;
		if (txt != null && dsc != null && url != null) {

			NotificationManager notificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);

			if (subtext == null)
				subtext = "";
			if (banner == null)
				banner = "";

			if (Config.TestMode || Config.DebugMode)
				Log.v(DigiPush.TAG, "Create Notif: icon[" + icon + "] txt[" + txt
						+ "] dsc[" + dsc + "] url[" + url + "] subtext["
						+ subtext + "]");

			Notification notification;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// Build notification with Builder Style
				notification = createWithBuilder(pContext, txt, dsc, url, token,
						icon, subtext, banner);
			} else {
				// Build notification without Builder Style
				notification = createWithoutBuilder(pContext, txt, dsc, url,
						token, icon);
			}

			notificationManager.notify(NOTIFICATION_ID, notification);
			final List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
					2);
			nameValuePair.add(new BasicNameValuePair("appid", Config.APPID));
			nameValuePair.add(new BasicNameValuePair("token", token));
			nameValuePair.add(new BasicNameValuePair("statut", "1"));
			new AsyncTask<Void, Void, String>() {

				@Override
				protected String doInBackground(Void... params) {
					return HttpPostData.Send(mContext, Config.updService,
							nameValuePair);
				}
			}.execute();
			DigiPush.restartSDK(Config.restartTime);

		} else {
			// Informations incompletes : relance du SDK
			Log.v(DigiPush.TAG, "Erreur reception info: txt[" + txt + "] dsc["
					+ dsc + "] url[" + url + "] subtext[" + subtext + "]");
			new DigiPush(pContext, Config.APPID, Config.TestMode, false);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static Notification createWithBuilder(Context pContext, String txt,
			String dsc, String url, String token, int icon,
			String subtext, String banner) {
		PendingIntent pendingIntent;

		Intent notifClicked = new Intent(mContext, ViewAds.class);
		notifClicked.putExtra("url", url);
		notifClicked.putExtra("token", token);
		Notification.Builder notificationBuilder = new Notification.Builder(pContext);

		pendingIntent = PendingIntent.getActivity(mContext, 0, notifClicked, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentTitle(txt).setContentText(dsc)
				.setSmallIcon(getIcon(icon)).setWhen(System.currentTimeMillis())
				.setAutoCancel(true).setContentIntent(pendingIntent)
				.setVibrate(new long[] { 0, 200, 100, 200, 100, 200 })
				.setSubText(subtext);

		// Verifie si il y a un Banner
		if (banner != null && !banner.trim().equals("")) {
			Bitmap message_bitmap = getBitmapFromURL(banner);
			Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(
					notificationBuilder);
			bigPictureStyle.bigPicture(message_bitmap);
		}

		Notification notification = notificationBuilder.build();
		return notification;
	}

	static Notification createWithoutBuilder(Context pContext, String txt,
			String dsc, String url, String token, int icon) {
		Notification aw_Notification;
		PendingIntent pendingIntent;
		Intent notifClicked = new Intent(mContext, ViewAds.class);
		notifClicked.putExtra("url", url);
		notifClicked.putExtra("token", token);
		pendingIntent = PendingIntent.getActivity(mContext, 0, notifClicked, PendingIntent.FLAG_UPDATE_CURRENT);
		aw_Notification = new Notification(getIcon(icon), txt,
				System.currentTimeMillis());
		aw_Notification.flags |= Notification.FLAG_AUTO_CANCEL;
		aw_Notification.setLatestEventInfo(mContext, txt, dsc, pendingIntent);
		aw_Notification.contentIntent = pendingIntent;
		aw_Notification.vibrate = new long[] { 0, 200, 100, 200, 100, 200 };

		return aw_Notification;
	}

	public void deleteNotification() {
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	// Parse URL en Bitmap
	public static Bitmap getBitmapFromURL(String src) {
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
