/*
 * Logs the user in and stores session data for the question form. onCreate fills the e-mail from
 * the intent extra or from saved preferences, and when automatic login was chosen it also fills
 * the saved password and logs in at once. On return code 1 the response is read as a SysUsuarioTO,
 * and e-mail, password choice, usuarioId and validCode are committed to shared preferences before
 * ActvCadastroPergunta opens. Other codes show the server's error list.
 */
package com.pelverex.android.data.actv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelverex.android.data.Data;
import com.pelverex.android.data.IfTaskURL;
import com.pelverex.android.data.json.Erro;
import com.pelverex.android.data.json.JsonReadObjectString;
import com.pelverex.android.data.json.UtilResponse;
import com.pelverex.android.data.pojo.SysUsuarioTO;
import com.pelverex.android.data.util.EnumRequestCode;
import com.pelverex.android.data.util.Parametro;
import com.pelverex.android.data.util.UtilActivity;
import com.pelverex.android.data.util.UtilMsg;
import com.pelverex.android.games.showdomilhao.R;

import java.lang.reflect.Type;
import java.util.List;

public class ActvLogin extends ActvSuperIn implements View.OnClickListener, IfTaskURL {

	private Data data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_login);

		// The extra comes from ActvCadastro after a successful registration, or from any other
		// caller that sets it.
		if(this.getIntent().getStringExtra("email") != null) {
			((EditText) findViewById(R.id.etEmail)).setText(this.getIntent().getStringExtra("email"));
			((EditText) findViewById(R.id.etSenha)).requestFocus();
		}
		 
		Button btLogin = (Button) findViewById(R.id.btLogin);
		btLogin.setOnClickListener(this);
		
		Button btEsqueciSenha = (Button) findViewById(R.id.btEsqueciSenha);
		btEsqueciSenha.setOnClickListener(this);
		
		data = new Data(this, this, EnumRequestCode.LOGIN_ACESSO.getId());

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// This runs after the intent check, so a saved e-mail replaces one passed in the intent
		// when both exist.
		if(preferences.contains("email")) {
			((EditText) findViewById(R.id.etEmail)).setText(preferences.getString("email", ""));
			findViewById(R.id.etSenha).requestFocus();
		}
		
		// Auto-login fills both fields and the checkbox from preferences and sends the request
		// from onCreate, before the user touches anything.
		if(preferences.getBoolean("loginAutomatico", false)) {
			((EditText) findViewById(R.id.etEmail)).setText(preferences.getString("email", ""));
			((EditText) findViewById(R.id.etSenha)).setText(preferences.getString("senha", ""));
			((CheckBox) findViewById(R.id.cbLoginAutomatico)).setChecked(true);
			doLogin();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btLogin) {
			doLogin();
		} else if (v.getId() == R.id.btEsqueciSenha) {
			// The current e-mail text is passed along so ActvEsqueciSenha opens with it filled in,
			// even if it is empty.
			Intent intent = new Intent(this, ActvEsqueciSenha.class);
			intent.putExtra("email", ((EditText) findViewById(R.id.etEmail)).getText().toString());
			startActivity(intent);
		}
	}

	/**
	 * Locks rotation and sends whatever the two fields hold; the request's outcome arrives in
	 * onUpdate or onError.
	 */
	private void doLogin() {
		
		UtilActivity.disableRotation(this);
		
		String email = ((EditText) findViewById(R.id.etEmail)).getText().toString();
		String senha = ((EditText) findViewById(R.id.etSenha)).getText().toString();
		data.login(email, senha);
	}
	
	@Override
	public void onUpdate(int requestCode, String response, List<Parametro> parametros) {
		UtilActivity.enableRotation(this);
		
		int code = UtilResponse.getCodeReturn(response);
		if(code == 1) {
			// On success the returned object string holds the user record; only its id and valid
			// code are kept.
			String stringObject = UtilResponse.getStringObjectReturn(response);
			SysUsuarioTO usuarioTO = (SysUsuarioTO) JsonReadObjectString.readStringToObject(stringObject, SysUsuarioTO.class);
			
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The e-mail is saved on every successful login, which is what lets onCreate prefill
			// it the next time.
			editor.putString("email", ((EditText) findViewById(R.id.etEmail)).getText().toString());
			// The password is kept only for the automatic login, which reads it back.
			if(((CheckBox) findViewById(R.id.cbLoginAutomatico)).isChecked())
				editor.putString("senha", ((EditText) findViewById(R.id.etSenha)).getText().toString());
			else
				editor.remove("senha");
			// Saved from the checkbox, so unticking it and logging in once turns auto-login off
			// for later launches.
			editor.putBoolean("loginAutomatico", ((CheckBox) findViewById(R.id.cbLoginAutomatico)).isChecked());
			// usuarioId and validCode are what ActvCadastroPergunta reads when it sends a new
			// question.
			editor.putLong("usuarioId", usuarioTO.getUsuarioId());
			editor.putString("validCode", usuarioTO.getsDc_ValidCode());
			// commit writes synchronously, so the values are stored before the next activity
			// starts and reads them.
			editor.commit();
			
			Intent intent = new Intent(this, ActvCadastroPergunta.class);
			startActivity(intent);
			// Finishing removes the login screen from the back stack, so back from the question
			// form does not return here.
			finish();
			
		} else {
			Gson gson = new Gson();
			Type listType = new TypeToken<List<Erro>>() {}.getType();
			List<Erro> erros = gson.fromJson(UtilResponse.getStringObjectReturn(response), listType);
			// The login error list is shown with the short duration, unlike the 12000 value the
			// registration screens pass.
			UtilMsg.showMsgError(this, null, UtilResponse.errosToString(erros), UtilMsg.LENGHT_SHORT);
		}
	}
	
	@Override
	public void onError(int requestCode, Throwable throwable) {
		UtilActivity.enableRotation(this);
		UtilMsg.showMsgError(this, null, getString(R.string.msg_erro_conexao)+"\n"+throwable.getMessage(), UtilMsg.LENGHT_SHORT);
	}
		
}
