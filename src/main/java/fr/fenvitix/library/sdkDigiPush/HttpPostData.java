package fr.fenvitix.library.sdkDigiPush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import net.iharder.Base64;

public class HttpPostData {

	private static Context mContext;

	/**
	 * Envoye des data en Post.
	 * 
	 * @param Url
	 *            l'url à appeler
	 * @param nameValuePair
	 *            la liste des parametres à envoyer en POST
	 * @return la reponse du serveur en string
	 */
	@SuppressWarnings("deprecation")
	public static String Send(Context _context, String Url,
			List<NameValuePair> nameValuePair) {

		mContext = _context;
		if (isOnline()) {

			Config.isOnline = true;

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(Url);
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
				if (Config.TestMode || Config.DebugMode)
					Log.v(DigiPush.TAG, "Call to " + Url + ". Params sent: "
							+ nameValuePair.toString());
				if (Config.htaccess) {
					String basicAuth = null;
					try {
						basicAuth = "Basic "
								+ new String(Base64.encodeBytes(
										Config.loginMdp.getBytes(), Base64.DO_BREAK_LINES));
					} catch (IOException e) {
						e.printStackTrace();
					}
					httpPost.setHeader("Authorization", basicAuth);

				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e(DigiPush.TAG, "" + e.getMessage());
			}
			try {
				HttpResponse response = httpClient.execute(httpPost);

				String s = TextHelper.GetText(response);
				httpClient.getConnectionManager().shutdown();
				if (Config.TestMode || Config.DebugMode)
					Log.v(DigiPush.TAG, "Http Response:" + response.toString()
							+ " " + s);
				return s;
			} catch (ClientProtocolException e) {
				httpClient.getConnectionManager().shutdown();
				e.printStackTrace();
				Log.e(DigiPush.TAG, "" + e.getMessage());

			} catch (IOException e) {
				httpClient.getConnectionManager().shutdown();
				e.printStackTrace();
				Log.e(DigiPush.TAG, "" + e.getMessage());

			}
		} else {
			Config.isOnline = false;
			if (Config.TestMode || Config.DebugMode)
				Log.v(DigiPush.TAG, "Internet is OFF, cannot call " + Url);
		}
		return null;
	}

	/**
	 * Verifie si l'appareil peut se connecter a internet.
	 */
	public static boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	static class TextHelper {

		/**
		 * Gets the text.
		 * 
		 * @param inputStream
		 *            the input stream
		 * @return the text
		 */
		public static String GetText(InputStream inputStream) {
			String text = "";
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuilder sb = new StringBuilder();

			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				text = sb.toString();
			} catch (Exception e) {
				text = null;
			} finally {
				try {
					inputStream.close();
				} catch (Exception squish) {
				}
			}
			return text;
		}

		/**
		 * Gets the text.
		 * 
		 * @param response
		 *            the response
		 * @return the text
		 */
		public static String GetText(HttpResponse response) {
			String text = "";
			try {
				text = GetText(response.getEntity().getContent());
			} catch (Exception ex) {
				text = null;
			}
			return text;
		}
	}

}
