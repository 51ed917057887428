/*
 * Lets a logged-in user submit a new quiz question. Three spinners filled from string arrays give
 * the theme, correct answer and level, and text fields give the question and four answers. Pronto
 * sends these, with usuarioId and validCode stored in shared preferences at login, as a
 * SALVAR_PERGUNTA request through Data, with rotation locked until a callback. On return code 1 a
 * prebuilt dialog asks whether to add another question: yes clears the form, no clears it and
 * returns to GameActv, the same as the back key.
 */
package com.pelverex.android.data.actv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.pelverex.android.games.showdomilhao.GameActv;
import com.pelverex.android.games.showdomilhao.R;

import java.lang.reflect.Type;
import java.util.List;

public class ActvCadastroPergunta extends ActvSuperIn implements View.OnClickListener, IfTaskURL {

	/**
	 * Built once in onCreate for the SALVAR_PERGUNTA request and reused for every question sent.
	 */
	private Data data = null;
	/**
	 * Created once in onCreate and shown again after each successful save, so the same dialog
	 * instance serves repeated submissions.
	 */
	private Dialog dialog;
	/**
	 * Holds the login values written by ActvLogin; they are read when a question is sent, not when
	 * the screen opens.
	 */
	private SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_cadastro_pergunta);

		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		getActionBarSuper().setTitle(getString(R.string.cadastrar_nova_pergunta));
		getActionBarSuper().setSubtitle(getString(R.string.digiteDadosCadastrarPergunta));

		Button btPronto = (Button) findViewById(R.id.btProntoCadastrar);
		btPronto.setOnClickListener(this);
		
		Button btCancelar = (Button) findViewById(R.id.btCancelar);
		btCancelar.setOnClickListener(this);

		Spinner spTema = (Spinner) findViewById(R.id.spTema);
		// Each spinner gets its entries from a string-array resource through the same pattern: a
		// simple item layout for the closed view and a drop-down layout for the open list.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.array_temas, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTema.setAdapter(adapter);

		Spinner spRespostaCerta = (Spinner) findViewById(R.id.spRespostaCerta);
		adapter = ArrayAdapter.createFromResource(this, R.array.array_certa, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spRespostaCerta.setAdapter(adapter);
		
		Spinner spNivel = (Spinner) findViewById(R.id.spNivel);
		adapter = ArrayAdapter.createFromResource(this, R.array.array_nivel, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spNivel.setAdapter(adapter);

		// Request code SALVAR_PERGUNTA lets the callbacks tell which request answered, though this
		// activity sends only this one kind.
		data = new Data(this, this, EnumRequestCode.SALVAR_PERGUNTA.getId());
		
		// Called directly, not by the framework: the method takes a Bundle, so it does not
		// override Activity's own onCreateDialog, and the dialog exists before any save can
		// finish.
		dialog = onCreateDialog(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btProntoCadastrar) {
			cadastrarPergunta();
		} else if (v.getId() == R.id.btCancelar) {
			finish();
		}
	}
	
	/**
	 * Collects the form and sends it in one call; fields are not checked here, and any rejection
	 * comes back as errors in onUpdate.
	 */
	private void cadastrarPergunta() {
		// The theme goes as the selected entry's text, while level and correct answer below go as
		// zero-based positions; for example, picking the third entry of the correct-answer spinner
		// sends 2.
		String tema = ((Spinner) findViewById(R.id.spTema)).getSelectedItem().toString();
		String pergunta = ((EditText) findViewById(R.id.edPergunta)).getText().toString();
		String resposta1 = ((EditText) findViewById(R.id.edResposta1)).getText().toString();
		String resposta2 = ((EditText) findViewById(R.id.edResposta2)).getText().toString();
		String resposta3 = ((EditText) findViewById(R.id.edResposta3)).getText().toString();
		String resposta4 = ((EditText) findViewById(R.id.edResposta4)).getText().toString();
		int nivel = ((Spinner) findViewById(R.id.spNivel)).getSelectedItemPosition();
		int certa = ((Spinner) findViewById(R.id.spRespostaCerta)).getSelectedItemPosition();
		
		// Rotation stays locked while the request is pending so the activity is not recreated
		// before the answer arrives.
		UtilActivity.disableRotation(this);
		// If no login has stored them, the preferences fall back to 0 for usuarioId and an empty
		// string for validCode, and the request is still sent with those values.
		data.savePergunta(preferences.getLong("usuarioId", 0),
						  preferences.getString("validCode", "") ,
						  tema, pergunta, resposta1, resposta2, resposta3, resposta4, certa, nivel);
	}
	
	@Override
	public void onUpdate(int requestCode, String response, List<Parametro> parametros) {
		// Unlocked before branching, so both outcomes restore rotation.
		UtilActivity.enableRotation(this);
		
		int code = UtilResponse.getCodeReturn(response);
		// Only code 1 is treated as success; any other code is read as a list of Erro and joined
		// into one error message.
		if(code == 1) {
			doOkCadastro();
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
	
	/**
	 * Only shows the prebuilt dialog; the form keeps the submitted values until the user picks one
	 * of its buttons.
	 */
	private void doOkCadastro() {
		dialog.show();
	}
	
	/**
	 * Sim clears the form for another question, and Não clears it and goes back to the game; the
	 * dialog itself keeps the default cancel behaviour, so back dismisses it with the form
	 * unchanged.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    // Use the Builder class for convenient dialog construction
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Pergunta cadastrada");
	    builder.setMessage("Deseja cadastrar outra pergunta?");
	    builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	doClickNew();
		    }
	    });
	    builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	doClickRetorna();
		    }
	    });
	    // Create the AlertDialog object and return it
	    return builder.create();
	}	
	
	/**
	 * Puts all three spinners back to their first entry and empties the five text fields, matching
	 * the state of a freshly opened form.
	 */
	private void doClickNew() {
		((Spinner) findViewById(R.id.spTema)).setSelection(0);
		((EditText) findViewById(R.id.edPergunta)).setText("");
		((EditText) findViewById(R.id.edResposta1)).setText("");
		((EditText) findViewById(R.id.edResposta2)).setText("");
		((EditText) findViewById(R.id.edResposta3)).setText("");
		((EditText) findViewById(R.id.edResposta4)).setText("");
		((Spinner) findViewById(R.id.spNivel)).setSelection(0);
		((Spinner) findViewById(R.id.spRespostaCerta)).setSelection(0);		
		// Focus goes back to the question field so the user can start typing the next question at
		// once.
		findViewById(R.id.edPergunta).requestFocus();
	}
	
	/**
	 * Clears the form first, so the form is already empty if this activity is shown again.
	 */
	private void doClickRetorna() {
		doClickNew();
		Intent intent = new Intent(this, GameActv.class);
		// If GameActv is already in the task, CLEAR_TOP closes the activities above it, this one
		// included; the method itself does not call finish.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		doClickRetorna();
	}
	
}
