package fr.fenvitix.library.sdkDigiPush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Ouverte par la notification : ouvre l'url du push et se ferme. */
public class ViewAds extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(view);
		}
		finish();
	}
}
