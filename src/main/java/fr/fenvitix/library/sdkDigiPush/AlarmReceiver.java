package fr.fenvitix.library.sdkDigiPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Recoit les alarmes de DigiPush et relance le SDK. */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new DigiPush(context, intent.getStringExtra("APPID"),
				intent.getBooleanExtra("TestMode", false));
	}
}
