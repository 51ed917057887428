/*
 * Entry menu for this part of the app: one button opens registration, the other opens login, and
 * back returns to GameActv instead of closing the screen.
 */
package com.pelverex.android.data.actv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelverex.android.games.showdomilhao.GameActv;
import com.pelverex.android.games.showdomilhao.R;

public class ActvPrincipal extends ActvSuperIn implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_principal);
		
		Button btCadastrar = (Button) findViewById(R.id.btCadastrar);
		btCadastrar.setOnClickListener(this);
		
		Button btLogin = (Button) findViewById(R.id.btLogin);
		btLogin.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btCadastrar) {
			startActivity(new Intent(this, ActvCadastro.class));
		} else if (v.getId() == R.id.btLogin) {
			startActivity(new Intent(this, ActvLogin.class));
		}
	}

	@Override
	public void onBackPressed() {
		// Back skips the default finish: CLEAR_TOP closes the activities above an existing
		// GameActv, and TASK_ON_HOME makes back from that task go to the home screen.
		Intent intent = new Intent(this, GameActv.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		startActivity(intent);
	}
	
}
