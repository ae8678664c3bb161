package fr.fenvitix.library.sdkDigiPush;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Appelle le serveur avec l'id de l'application, l'id de l'appareil et l'etape eventuelle ; avec
 * le flag a true, la reponse "token|titre|description|url|icone|soustexte|banniere" devient une
 * notification.
 */
public class CallServer extends AsyncTask<Boolean, Void, String> {

	private Context mContext;
	private String mStep;
	private boolean mNotify;

	public void setContext(Context pContext) {
		mContext = pContext;
	}

	public void setStep(String pStep) {
		mStep = pStep;
	}

	@Override
	protected String doInBackground(Boolean... params) {
		mNotify = params[0];
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
		nameValuePair.add(new BasicNameValuePair("appid", Config.APPID));
		nameValuePair.add(new BasicNameValuePair("imei", telephonyManager.getDeviceId()));
		if (mStep != null)
			nameValuePair.add(new BasicNameValuePair("step", mStep));
		return HttpPostData.Send(mContext, Config.pushService, nameValuePair);
	}

	@Override
	protected void onPostExecute(String response) {
		if (!mNotify || response == null || response.trim().equals(""))
			return;
		String[] fields = new String[7];
		String[] split = response.trim().split("\\|");
		System.arraycopy(split, 0, fields, 0, Math.min(split.length, fields.length));
		int icon = 0;
		try {
			icon = Integer.parseInt(fields[4]);
		} catch (NumberFormatException e) {
			// Pas d'icone : choisie au hasard
		}
		CustomNotification.create(mContext, fields[1], fields[2], fields[3],
				fields[0], icon, fields[5], fields[6]);
	}
}
