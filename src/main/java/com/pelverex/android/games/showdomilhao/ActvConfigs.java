/*
 * Settings screen that builds its preference list from the actv_configuracoes resource; GameActv
 * opens it from its menu.
 */
package com.pelverex.android.games.showdomilhao;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class ActvConfigs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.actv_configuracoes);
	}
	
	
}
