/*
 * Swaps the gradient set by ActvSuper for the shared one held by the App application object.
 */
package com.pelverex.android.data.actv;

import android.os.Bundle;

import com.pelverex.android.games.showdomilhao.App;

public class ActvSuperIn extends ActvSuper {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		App app = (App) getApplicationContext();
		getWindow().setBackgroundDrawable(app.gradientBackground);
		
	}
	
}
