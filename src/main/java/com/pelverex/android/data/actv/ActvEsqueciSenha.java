/*
 * Asks the server to recover a forgotten password for an e-mail address. The field is prefilled
 * from the "email" extra that ActvLogin sends. The request goes through Data as ESQUECI_SENHA with
 * rotation locked; on return code 1 a dialog confirms that the message was sent and OK closes the
 * screen, and other codes show the server's error list.
 */
package com.pelverex.android.data.actv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelverex.android.data.Data;
import com.pelverex.android.data.IfTaskURL;
import com.pelverex.android.data.json.Erro;
import com.pelverex.android.data.json.UtilResponse;
import com.pelverex.android.data.util.EnumRequestCode;
import com.pelverex.android.data.util.Parametro;
import com.pelverex.android.data.util.UtilActivity;
import com.pelverex.android.data.util.UtilMsg;
import com.pelverex.android.games.showdomilhao.R;

import java.lang.reflect.Type;
import java.util.List;

public class ActvEsqueciSenha extends ActvSuperIn implements View.OnClickListener, IfTaskURL {
	
	private Data data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_esqueci_senha);
		getActionBarSuper().setTitle(getString(R.string.esqueci_senha));
		getActionBarSuper().setSubtitle(getString(R.string.digiteDadosEsqueciSenha));
		
		// A missing extra gives null, and setText then leaves the field empty.
		String email = getIntent().getStringExtra("email");
		((EditText) findViewById(R.id.etEmail)).setText(email);
		
		Button btRecuperarSenha = (Button) findViewById(R.id.btRecuperarSenha);
		btRecuperarSenha.setOnClickListener(this);
		
		Button btCancelar = (Button) findViewById(R.id.btCancelar);
		btCancelar.setOnClickListener(this);
		
		// One Data object per screen, tied to the ESQUECI_SENHA request code.
		data = new Data(this, this, EnumRequestCode.ESQUECI_SENHA.getId());
	}

	@Override
	public void onClick(View v) {
		// The two checks are separate ifs, but a view has one id, so at most one branch runs per
		// click.
		if (v.getId() == R.id.btRecuperarSenha) {
			recuperaSenha();
		} 
		if (v.getId() == R.id.btCancelar) {
			finish();
		} 
	}
	
	private void recuperaSenha() {
		// Rotation is locked before the request so the activity is not recreated while it waits;
		// both callbacks unlock it.
		UtilActivity.disableRotation(this);
		
		String email = ((EditText) findViewById(R.id.etEmail)).getText().toString();
		data.recuperaSenha(email);
	}

	@Override
	public void onUpdate(int requestCode, String response, List<Parametro> parametros) {
		UtilActivity.enableRotation(this);
		
		int code = UtilResponse.getCodeReturn(response);
		// Code 1 is the only success case; everything else is parsed as a list of Erro.
		if(code == 1) {
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	 	   	dialog.setMessage(getString(R.string.esqueci_senha_enviado));
	 	   	dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					finish();
				}
			});
	  		// Cancelling is allowed, so back or an outside touch dismisses the dialog and leaves
	  		// this screen open; only OK finishes it.
	  		dialog.setCancelable(true);
	  		dialog.show();
			
		} else {
			Gson gson = new Gson();
			Type listType = new TypeToken<List<Erro>>() {}.getType();
			List<Erro> erros = gson.fromJson(UtilResponse.getStringObjectReturn(response), listType);
			UtilMsg.showMsgError(this, null, UtilResponse.errosToString(erros), 12000);
		}
		
	}

	@Override
	public void onError(int requestCode, Throwable throwable) {
		UtilActivity.enableRotation(this);
		UtilMsg.showMsgError(this, null, getString(R.string.msg_erro_conexao)+"\n"+throwable.getMessage(), UtilMsg.LENGHT_SHORT);
	}
}
