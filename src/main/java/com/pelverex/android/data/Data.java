/*
 * Checks form input for user and question actions and, when it is valid, packs the fields into
 * named Parametro pairs and starts a TaskURL request to the user or question endpoint from
 * Configs. Validation failures are collected into one message and shown with UtilMsg, and in that
 * case nothing is sent. Replies come back asynchronously through the IfTaskURL given to the
 * constructor, tagged with requestCode. checkUpdatePerguntas is the exception: it takes its own
 * callback and request code per call.
 */
package com.pelverex.android.data;

import android.content.Context;

import com.pelverex.android.data.util.Parametro;
import com.pelverex.android.data.util.UtilMsg;
import com.pelverex.android.data.util.UtilValidation;
import com.pelverex.android.games.showdomilhao.R;

import java.util.ArrayList;
import java.util.List;

public class Data {
	
	/**
	 * Receives onUpdate or onError from every task started by this instance, except
	 * checkUpdatePerguntas, which uses its own callback.
	 */
	private IfTaskURL ifTaskURL;
	private Context context;
	/**
	 * Stays 0 with the two-argument constructor. Every task except checkUpdatePerguntas receives
	 * it, so a shared callback can tell replies apart.
	 */
	private int requestCode = 0;

	public Data(Context context, IfTaskURL ifTaskURL) {
		this.context = context;
		this.ifTaskURL = ifTaskURL;
	}

	public Data(Context context, IfTaskURL ifTaskURL, int requestCode) {
		this.context = context;
		this.ifTaskURL = ifTaskURL;
		this.requestCode = requestCode;
	}

	/**
	 * Runs every check instead of stopping at the first, so the user sees all problems in one
	 * dialog. A null argument throws NullPointerException at its equals call.
	 */
	public void saveUsuario(String nome,String email, String senha, String resenha) {
		String msg = "";
		
		if(nome.equals("")) {
			msg = context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.nome));
		}
		
		if(email.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.email));
		} else {
			// The format is checked only for a non-empty email, so a blank email reports only the
			// missing-field message.
			if(!UtilValidation.checkEmail(email)) {
				msg += "\n"+context.getString(R.string.msgErroEmailInvalido);
			}
		}
		
		if(senha.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.senha));
		}

		if(resenha.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.redigiteSenha));
		}

		// Runs independently of the empty checks. For example, senha "" and resenha "abc" report
		// both the missing password and the mismatch.
		if(!senha.equals(resenha)) {
			msg += "\n"+context.getString(R.string.msgErroSenhasNaoConferem);
		}

		// Any collected message blocks the request, and no task is created.
		if(!msg.equals("")) {
			UtilMsg.showMsgError(context, context.getString(R.string.erro),
					msg,UtilMsg.LENGHT_LONG);
		} else {
			List<Parametro> parametros = new ArrayList<Parametro>();
			// The acao value tells the server which operation to run; each method sends its own
			// code.
			parametros.add(new Parametro("acao", "101"));
			parametros.add(new Parametro("email", email));
			parametros.add(new Parametro("nome", nome));
			parametros.add(new Parametro("senha", senha));
			parametros.add(new Parametro("resenha", resenha));
			TaskURL taskURL = new TaskURL(requestCode, context, Configs.urlUsuario, ifTaskURL, parametros, true);
			taskURL.execute();
		}
	}

	/**
	 * Only the email format is checked here; there is no separate empty-field message.
	 */
	public void recuperaSenha(String email) {
		if(!UtilValidation.checkEmail(email)) {
			UtilMsg.showMsgError(context, context.getString(R.string.erro), 
					context.getString(R.string.msgErroEmailInvalido),UtilMsg.LENGHT_LONG);
		} else {
			List<Parametro> parametros = new ArrayList<Parametro>();
			parametros.add(new Parametro("acao", "105"));
			parametros.add(new Parametro("email", email));
			TaskURL taskURL = new TaskURL(requestCode, context, Configs.urlUsuario, ifTaskURL, parametros, true);
			taskURL.execute();
		}
	}

	public void login(String email, String senha) {
		if(!UtilValidation.checkEmail(email)) {
			UtilMsg.showMsgError(context, context.getString(R.string.erro), 
					context.getString(R.string.msgErroEmailInvalido),UtilMsg.LENGHT_LONG);
		} else {
			List<Parametro> parametros = new ArrayList<Parametro>();
			parametros.add(new Parametro("acao", "103"));
			parametros.add(new Parametro("email", email));
			parametros.add(new Parametro("senha", senha));
			// Passing 0 as the title makes TaskURL fall back to its default title, while the
			// message is specific to login.
			TaskURL taskURL = new TaskURL(requestCode, context, Configs.urlUsuario, ifTaskURL, parametros, true,0,R.string.verificando_login);
			taskURL.execute();
		}
	}

	public void updateDevice(String deviceName) {
	}

	/**
	 * Sends without any client-side check; usuarioId goes out as its decimal string.
	 */
	public void configsUsuarioDevice(long usuarioId) {
		List<Parametro> parametros = new ArrayList<Parametro>();
		parametros.add(new Parametro("acao", "106"));
		parametros.add(new Parametro("usuarioId", String.valueOf(usuarioId)));
		TaskURL taskURL = new TaskURL(requestCode, context, Configs.urlUsuario, 
				ifTaskURL, parametros, true);
		taskURL.execute();
	}
	
	public void savePergunta(long usuarioId,String validCode,String tema,String pergunta,String resposta1,String resposta2,String resposta3,String resposta4,int certa,int nivel) {
		String msg = "";

		if(tema.equals("")) {
			msg = context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.tema));
		}
		
		if(pergunta.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.pergunta));
		}
		
		if(resposta1.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.resposta1));
		}

		if(resposta2.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.resposta2));
		}

		if(resposta3.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.resposta3));
		}

		if(resposta4.equals("")) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.resposta4));
		}
		
		// certa and nivel treat 0 as not chosen; any other value passes.
		if(certa == 0) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.respostaCerta));
		}
		
		if(nivel == 0) {
			msg += "\n"+context.getString(R.string.msgPreenchaCampo).replace("%CAMPO%", context.getString(R.string.voce_considera));
		}
		
		if(!msg.equals("")) {
			UtilMsg.showMsgError(context, context.getString(R.string.erro),
					msg,UtilMsg.LENGHT_LONG);
		} else {
			// validCode is sent unchecked. Pairs are sent in list order, because
			// parametersToString keeps that order.
			List<Parametro> parametros = new ArrayList<Parametro>();
			parametros.add(new Parametro("usuarioId", String.valueOf(usuarioId)));
			parametros.add(new Parametro("validCode", validCode));
			parametros.add(new Parametro("acao", "1"));
			parametros.add(new Parametro("tema", tema));
			parametros.add(new Parametro("pergunta", pergunta));
			parametros.add(new Parametro("resposta1", resposta1));
			parametros.add(new Parametro("resposta2", resposta2));
			parametros.add(new Parametro("resposta3", resposta3));
			parametros.add(new Parametro("resposta4", resposta4));
			parametros.add(new Parametro("certa", String.valueOf(certa)));
			parametros.add(new Parametro("nivel", String.valueOf(nivel)));
			TaskURL taskURL = new TaskURL(requestCode, context, Configs.urlPergunta, ifTaskURL, parametros, true);
			taskURL.execute();
		}
	}
	
	/**
	 * Ignores the instance's requestCode and callback in favour of the arguments, and passes false
	 * so no progress dialog appears.
	 */
	public void checkUpdatePerguntas(int requestCode,String dataHoraAtualizacao, IfTaskURL ifTaskURL) {
		List<Parametro> parametros = new ArrayList<Parametro>();
		parametros.add(new Parametro("acao", "899"));
		parametros.add(new Parametro("dataHoraAtualizacao",dataHoraAtualizacao));
		TaskURL taskURL = new TaskURL(requestCode, context, Configs.urlPergunta, ifTaskURL, parametros, false);
		taskURL.execute();
	}
	
}
