/*
 * Lets a new user register. The Pronto button reads name, e-mail, password and repeated password
 * and sends them through Data as a SALVAR_USUARIO request, with screen rotation locked until
 * onUpdate or onError re-enables it. On return code 1 a dialog that cannot be cancelled leads to
 * ActvLogin with the e-mail filled in. Any other code is decoded as a list of Erro and shown as
 * one message.
 */
package com.pelverex.android.data.actv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ActvCadastro extends ActvSuperIn implements View.OnClickListener, IfTaskURL {

	/**
	 * Built once in onCreate with the SALVAR_USUARIO request code; meCadastre reuses it for every
	 * save attempt.
	 */
	private Data data = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_cadastro);
		getActionBarSuper().setTitle(getString(R.string.meuCadastro));
		getActionBarSuper().setSubtitle(getString(R.string.digiteDadosCadastrar));

		Button btPronto = (Button) findViewById(R.id.btProntoMeCadastre);
		btPronto.setOnClickListener(this);
		
		Button btCancelar = (Button) findViewById(R.id.btCancelar);
		btCancelar.setOnClickListener(this);

		data = new Data(this, this, EnumRequestCode.SALVAR_USUARIO.getId());
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btProntoMeCadastre) {
			meCadastre();
		} else if (v.getId() == R.id.btCancelar) {
			finish();
		}
	}
	
	/**
	 * The four fields are sent as typed, with no checks here, so a mismatched repeated password or
	 * an empty field only surfaces through the error list handled in onUpdate.
	 */
	private void meCadastre() {
		String nome = ((EditText) findViewById(R.id.edNome)).getText().toString();
		String email = ((EditText) findViewById(R.id.edEmail)).getText().toString();
		String senha = ((EditText) findViewById(R.id.edSenha)).getText().toString();
		String resenha = ((EditText) findViewById(R.id.edReSenha)).getText().toString();
		
		// A rotation would recreate the activity while the request is pending, so rotation stays
		// locked until one of the two callbacks unlocks it.
		UtilActivity.disableRotation(this);
		this.data.saveUsuario(nome, email, senha, resenha);
	}
	
	@Override
	public void onUpdate(int requestCode, String response, List<Parametro> parametros) {
		// Unlocked first, on both the success and the error branch, so a failed save still lets
		// the screen rotate again.
		UtilActivity.enableRotation(this);
		
		int code = UtilResponse.getCodeReturn(response);
		if(code == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.cadastro_realizado));
			// With cancelling disabled, back cannot dismiss the dialog, so OK and the move to
			// login are the only way out.
			builder.setCancelable(false);
			builder.setPositiveButton(getString(R.string.ok), 
					 				  new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {												
												doOkCadastro();
											}
									  });
			builder.create().show();
		} else {
			Gson gson = new Gson();
			// The TypeToken keeps the List<Erro> element type, which a plain List.class would
			// lose, so Gson builds Erro objects instead of generic maps.
			Type listType = new TypeToken<List<Erro>>() {}.getType();
			List<Erro> erros = gson.fromJson(UtilResponse.getStringObjectReturn(response), listType);
			UtilMsg.showMsgError(this, null, UtilResponse.errosToString(erros), 12000);
		}
	}
	
	private void doOkCadastro() {
		Intent intent = new Intent(this, ActvLogin.class);
		// ActvLogin puts this extra into its e-mail field and moves focus to the password, so the
		// new user only types the password.
		intent.putExtra("email", ((EditText) findViewById(R.id.edEmail)).getText().toString());
		this.startActivity(intent);
		this.finish();
	}

	@Override
	public void onError(int requestCode, Throwable throwable) {
		UtilActivity.enableRotation(this);
		// The connection-error text and the throwable's message are joined with a newline into one
		// message.
		UtilMsg.showMsgError(this, null, getString(R.string.msg_erro_conexao)+"\n"+throwable.getMessage(), UtilMsg.LENGHT_SHORT);
	}

}
