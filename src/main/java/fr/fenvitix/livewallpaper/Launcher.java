/*
 * Opens the system live wallpaper chooser, shows a long toast joining the install text with the
 * app name, and closes itself once the chooser returns.
 */
package fr.fenvitix.livewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import fr.fenvitix.library.sdkDigiPush.R;

public class Launcher extends Activity {

	private final int REQUEST_CODE = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent myIntent = new Intent();
        myIntent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        // The result is awaited only so onActivityResult can finish this activity; a cancelled
        // chooser closes it as well, since the result code is not checked.
        startActivityForResult(myIntent, REQUEST_CODE);
        
        Toast.makeText(this, getString(fr.fenvitix.livewallpaper.LwLargeLyonBilling.R.string.text_install) + " " + getString(R.string.app_name), Toast.LENGTH_LONG).show();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == REQUEST_CODE){
			finish();
		}
	}	

}
