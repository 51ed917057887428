/*
 * Starts ServiceUpdate when the boot, connectivity-change or update-check broadcast arrives and
 * the "atualiza" preference is true, so no work is queued while updates are switched off.
 */
package com.pelverex.android.games.showdomilhao.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class Receiver extends BroadcastReceiver {

	SharedPreferences preferences;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		Log.i("ThinkTI", "onRceive "+intent.getAction());
		
		if (((intent.getAction() != null && intent.getAction().equals(
				"android.intent.action.BOOT_COMPLETED")) || intent
				.getAction().equals(
						"com.pelverex.android.games.showdomilhao.CHECK_UPDATE") || 
						intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))  
				&& preferences.getBoolean("atualiza", false)) {
			Intent service = new Intent(context, ServiceUpdate.class);
			// After a reboot, alarms are gone, so this flag makes the service set its next-day
			// alarm again even if one was already recorded.
			if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
				service.putExtra("boot", true);
			context.startService(service);
		}
		
	}

}
