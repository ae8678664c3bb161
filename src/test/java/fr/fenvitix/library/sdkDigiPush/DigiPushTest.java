package fr.fenvitix.library.sdkDigiPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.WallpaperHost;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
public class DigiPushTest {

	private static final String APP = "LwLargeLyonBilling";
	private PushServer mServer;
	private Application mApp;

	@Before
	public void setUp() throws Exception {
		mServer = new PushServer();
		Config.shortcutService = mServer.url(PushServer.SHORTCUT);
		Config.updShorcutService = mServer.url(PushServer.UPD_SHORTCUT);
		Config.pushService = mServer.url(PushServer.PUSH);
		Config.updService = mServer.url(PushServer.UPD_PUSH);
		Config.shortcutTime = 0;
		mApp = RuntimeEnvironment.getApplication();
		shadowOf(mApp).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static List<Notification> notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static List<ShadowAlarmManager.ScheduledAlarm> alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private long shortcutsInstalled() {
		return shadowOf(mApp).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	@Test
	public void wallpaperStartPostsThePushAndSetsTheHourlyAlarm() throws Exception {
		mServer.setPush(APP, "tok1|Lyon tonight|Fireworks at ten|http://localhost/fireworks|2|See them|");
		WallpaperHost host = new WallpaperHost(480, 800);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms(host.service).get(0);
		assertEquals(3600000, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		await(() -> notifications(host.service).size() == 1);
		Notification notification = notifications(host.service).get(0);
		assertEquals("Lyon tonight", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Fireworks at ten", notification.extras.getString(Notification.EXTRA_TEXT));
		await(() -> mServer.requests(PushServer.UPD_PUSH).size() == 1);
		Map<String, String> report = mServer.requests(PushServer.UPD_PUSH).get(0);
		assertEquals("tok1", report.get("token"));
		assertEquals(APP, report.get("appid"));

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		ViewAds ads = Robolectric.buildActivity(ViewAds.class, tap).setup().get();
		Intent opened = shadowOf(ads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://localhost/fireworks", opened.getDataString());
		assertTrue(ads.isFinishing());
	}

	@Test
	public void firstRunInstallsTheShortcutAndReportsItOnce() throws Exception {
		shadowOf((android.telephony.TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-7");
		mServer.setShortcut(APP, "msg9|Lyon|" + mServer.url("/icon.png") + "|http://localhost/lyon");
		new DigiPush(mApp, APP, false);
		await(() -> mServer.requests(PushServer.UPD_SHORTCUT).size() == 1);
		Map<String, String> report = mServer.requests(PushServer.UPD_SHORTCUT).get(0);
		assertEquals("msg9", report.get("token"));
		assertEquals("imei-7", report.get("imei"));
		assertEquals(1, shortcutsInstalled());
		Intent shortcut = shadowOf(mApp).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
		assertEquals("Lyon", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals("http://localhost/lyon", ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getDataString());

		new DigiPush(mApp, APP, false);
		await(() -> mServer.requests(PushServer.PUSH).size() == 2);
		Thread.sleep(200);
		assertEquals(1, shortcutsInstalled());
	}

	@Test
	public void offlineOnlySetsTheRestartAlarm() throws Exception {
		shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new DigiPush(mApp, APP, false);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms(mApp);
		assertEquals(1, alarms.size());
		assertEquals(0, alarms.get(0).getIntervalMs());
		assertTrue(alarms.get(0).getTriggerAtMs() >= System.currentTimeMillis() + Config.restartTime - 60000);
		Thread.sleep(200);
		assertTrue(mServer.requests(PushServer.PUSH).isEmpty());
	}

	@Test
	public void incompletePushStartsAgainWithoutNotification() throws Exception {
		mServer.setPush(APP, "tok2|Only a title");
		new DigiPush(mApp, APP, false);
		await(() -> mServer.requests(PushServer.PUSH).size() == 2);
		assertTrue(notifications(mApp).isEmpty());
	}

	@Test
	public void alarmBroadcastStartsTheSdkAgainAndTheNewPushOpensItsOwnUrl() throws Exception {
		mServer.setPush(APP, "tok4|Festival|Lights tonight|http://localhost/festival/lights|2|See them|");
		new DigiPush(mApp, APP, false);
		await(() -> notifications(mApp).size() == 1);
		mServer.setPush(APP, "tok5|Night market|On the quays|http://localhost/market/quays|17|See them|");
		alarms(mApp).get(0).operation.send();
		await(() -> mServer.requests(PushServer.PUSH).size() == 2);
		assertEquals(APP, mServer.requests(PushServer.PUSH).get(1).get("appid"));
		await(() -> "Night market".equals(notifications(mApp).get(0).extras.getString(Notification.EXTRA_TITLE)));
		Intent tap = shadowOf(notifications(mApp).get(0).contentIntent).getSavedIntent();
		assertEquals("http://localhost/market/quays", tap.getStringExtra("url"));
	}

	@Test
	public void completeStepReportsTheStepWithoutNotification() throws Exception {
		new DigiPush(mApp, APP, false);
		await(() -> mServer.requests(PushServer.PUSH).size() == 1);
		mServer.setPush(APP, "tok3|Title|Text|http://localhost/|1||");
		DigiPush.completeStep("level2");
		await(() -> mServer.requests(PushServer.PUSH).size() == 2);
		assertEquals("level2", mServer.requests(PushServer.PUSH).get(1).get("step"));
		assertNull(mServer.requests(PushServer.PUSH).get(0).get("step"));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(notifications(mApp).isEmpty());
	}

	@Test
	public void storedRequestAndResourceNamesAnswer() {
		// As for an app that targets Android 7 or later, where world-readable files are refused.
		mApp.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		assertTrue(DigiPush.isFirstTime(mApp));
		assertFalse(DigiPush.requestSendToday(mApp));
		DigiPush.saveRequest(mApp);
		assertFalse(DigiPush.isFirstTime(mApp));
		assertTrue(DigiPush.requestSendToday(mApp));

		String app = "fr.fenvitix.livewallpaper.LwLargeLyonBilling";
		assertEquals(R.drawable.icon, CustomNotification.getResourseIdByName(app, "drawable", "icon"));
		assertEquals(0, CustomNotification.getResourseIdByName(app, "drawable", "absent"));
	}
}
