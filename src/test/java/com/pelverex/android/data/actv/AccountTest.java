/*
 * Drives the account activities under Robolectric against an HTTP server started once for the
 * class. Its address is published in the system property pelverex.url. Views are typed into and
 * clicked through static helpers that SemServidorTest also imports. Local validation errors appear
 * at once as an ActvShowError intent. Server replies arrive later, so proxima and dialogo idle the
 * main looper until an activity starts or an alert opens. Accounts persist on the server for the
 * whole class, so each test registers its own e-mail.
 */
package com.pelverex.android.data.actv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverex.android.data.Configs;
import com.pelverex.android.data.json.UtilError;
import com.pelverex.android.data.json.UtilResponse;
import com.pelverex.android.data.util.EnumRequestCode;
import com.pelverex.android.games.showdomilhao.GameActv;
import com.pelverex.android.games.showdomilhao.R;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J14–J17, J19: the account screens against the game server's stand-in, driven as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static HttpServer server;

	@BeforeClass
	public static void inicia() throws IOException {
		server = GameServer.start(0);
		// Set before any activity is built so the screens' requests reach this server. It ends in
		// a slash because post appends servlet names straight to Configs.url.
		System.setProperty("pelverex.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void para() {
		// stop(0) closes the server at once, without waiting for exchanges in progress.
		server.stop(0);
	}

	@Test
	public void cadastro() throws Exception {
		// setup() runs create, start and resume, so every view exists before the first click.
		ActvCadastro a = Robolectric.buildActivity(ActvCadastro.class).setup().get();
		// With every field empty, one message per field comes back, newline-joined with no
		// trailing newline. It is read without polling because validation starts ActvShowError
		// itself.
		clica(a, R.id.btProntoMeCadastre);
		assertEquals("Preencha o campo Nome.\nPreencha o campo E-mail.\nPreencha o campo Senha.\nPreencha o campo Redigite a senha.",
				erro(shadowOf(a).getNextStartedActivity()));

		// The e-mail lacks a dotted ending and the retype "321" differs from "123", giving two
		// messages. Here the text starts with a newline, and that exact joining is pinned.
		cadastra(a, "ana@exemplo", "321");
		assertEquals("\nE-mail inválido.\nAs senhas não conferem.", erro(shadowOf(a).getNextStartedActivity()));
		// No dialog has been shown, not even a progress one, so failed validation started no
		// request.
		assertNull(ShadowDialog.getLatestDialog());

		// Valid data: the reply comes back on its own schedule, so dialogo polls for the success
		// alert.
		cadastra(a, "ana@exemplo.com", "123");
		AlertDialog d = dialogo();
		assertEquals("Cadastro realizado com sucesso.", shadowOf(d).getMessage().toString());
		// botao idles the looper after the click, so ActvLogin has been started before its intent
		// is read.
		botao(d, DialogInterface.BUTTON_POSITIVE);
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(ActvLogin.class.getName(), login.getComponent().getClassName());
		assertEquals("ana@exemplo.com", login.getStringExtra("email"));
		assertTrue(a.isFinishing());

		// the server kept the account: the same e-mail is refused
		a = Robolectric.buildActivity(ActvCadastro.class).setup().get();
		// A fresh screen is needed because the previous one is finishing.
		cadastra(a, "ana@exemplo.com", "123");
		// Server errors end with a newline, e.g. "E-mail já cadastrado\n", unlike local messages,
		// so proxima must wait for the reply.
		assertEquals("E-mail já cadastrado\n", erro(proxima(a)));
		// Repeats the registration as a raw acao=101 request. UtilResponse unwraps the reply and
		// UtilError parses the error list, whose first entry holds the bare message without a
		// newline.
		JSONArray erros = new JSONArray(UtilResponse.getStringObjectReturn(post("SSysUsuario", "acao=101&nome=Ana&email=ana@exemplo.com&senha=1&resenha=1")));
		assertEquals("E-mail já cadastrado", UtilError.jsonArrayToListErro(erros).get(0).getErro());
	}

	@Test
	public void login() throws Exception {
		// Registers Bia over HTTP so the login screen has an account to check.
		post("SSysUsuario", "acao=101&nome=Bia&email=bia@exemplo.com&senha=abc&resenha=abc");
		ActvLogin a = Robolectric.buildActivity(ActvLogin.class).setup().get();
		// Fails local validation before any request, so the error intent is already there.
		digita(a, R.id.etEmail, "bia@exemplo");
		clica(a, R.id.btLogin);
		assertEquals("E-mail inválido.", erro(shadowOf(a).getNextStartedActivity()));
		assertNull(ShadowDialog.getLatestDialog());

		digita(a, R.id.etEmail, "bia@exemplo.com");
		// Right e-mail but wrong password ("abd" for "abc"): the server refuses, and its message
		// arrives later.
		digita(a, R.id.etSenha, "abd");
		clica(a, R.id.btLogin);
		assertEquals("E-mail ou senha inválidos\n", erro(proxima(a)));

		// The forgot-password button hands the e-mail typed so far to ActvEsqueciSenha.
		clica(a, R.id.btEsqueciSenha);
		Intent esqueci = shadowOf(a).getNextStartedActivity();
		assertEquals(ActvEsqueciSenha.class.getName(), esqueci.getComponent().getClassName());
		assertEquals("bia@exemplo.com", esqueci.getStringExtra("email"));

		// an answer that is not "[code,json]" shows the generic error
		a.onUpdate(EnumRequestCode.LOGIN_ACESSO.getId(), "0", null);
		assertEquals("Ocorreu um erro não identificado, aguarde alguns instantes e tente novamente", erro(shadowOf(a).getNextStartedActivity()));

		// without automatic login the password is not kept
		digita(a, R.id.etSenha, "abc");
		clica(a, R.id.btLogin);
		assertEquals(ActvCadastroPergunta.class.getName(), proxima(a).getComponent().getClassName());
		// The default preferences are the store the login screen writes its saved values to.
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(a);
		assertNull(p.getString("senha", null));

		// The e-mail is not typed on this new screen, so it must come from what the earlier
		// successful login stored.
		a = Robolectric.buildActivity(ActvLogin.class).setup().get();
		digita(a, R.id.etSenha, "abc");
		// Ticking automatic login makes the screen keep the password and the flag as well as the
		// e-mail.
		clica(a, R.id.cbLoginAutomatico);
		clica(a, R.id.btLogin);
		assertEquals(ActvCadastroPergunta.class.getName(), proxima(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals("bia@exemplo.com", p.getString("email", null));
		assertEquals("abc", p.getString("senha", null));
		assertTrue(p.getBoolean("loginAutomatico", false));
		// usuarioId and validCode come from the server's login reply. The code is kept to compare
		// with the next login's code.
		assertTrue(p.getLong("usuarioId", 0) > 0);
		String validCode = p.getString("validCode", "");
		assertFalse(validCode.isEmpty());

		// opened again, it logs in by itself and gets a new code, and keeps doing so
		a = Robolectric.buildActivity(ActvLogin.class).setup().get();
		// With no click, the stored flag, e-mail and password make the screen log in during setup;
		// proxima waits for that reply.
		assertEquals(ActvCadastroPergunta.class.getName(), proxima(a).getComponent().getClassName());
		// Each login yields a new validCode, so the saved one must have been replaced.
		assertNotEquals(validCode, p.getString("validCode", ""));
		assertTrue(p.getBoolean("loginAutomatico", false));
		// A second automatic login works from the refreshed values, so an automatic login keeps
		// what the next one needs.
		a = Robolectric.buildActivity(ActvLogin.class).setup().get();
		assertEquals(ActvCadastroPergunta.class.getName(), proxima(a).getComponent().getClassName());
	}

	@Test
	public void esqueciSenha() throws Exception {
		// Registers Caio first, so that one known and one unknown e-mail can be tried.
		post("SSysUsuario", "acao=101&nome=Caio&email=caio@exemplo.com&senha=1&resenha=1");
		// The e-mail arrives as the "email" extra, as ActvLogin sends it; "caio@" fails local
		// validation.
		ActvEsqueciSenha a = Robolectric.buildActivity(ActvEsqueciSenha.class, new Intent().putExtra("email", "caio@")).setup().get();
		clica(a, R.id.btRecuperarSenha);
		assertEquals("E-mail inválido.", erro(shadowOf(a).getNextStartedActivity()));
		assertNull(ShadowDialog.getLatestDialog());

		// Well-formed but never registered, so the server answers with its own newline-ended
		// error.
		digita(a, R.id.etEmail, "dora@exemplo.com");
		clica(a, R.id.btRecuperarSenha);
		assertEquals("E-mail não cadastrado\n", erro(proxima(a)));

		digita(a, R.id.etEmail, "caio@exemplo.com");
		clica(a, R.id.btRecuperarSenha);
		AlertDialog d = dialogo();
		assertEquals("Enviamos a sua senha para o e-mail informado.", shadowOf(d).getMessage().toString());
		botao(d, DialogInterface.BUTTON_POSITIVE);
		// Confirming the success alert closes the screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void cadastroPergunta() throws Exception {
		post("SSysUsuario", "acao=101&nome=Eva&email=eva@exemplo.com&senha=1&resenha=1");
		// Logs Eva in with a raw acao=103 request. Element 1 of the reply array holds the user,
		// whose usuarioId and sDc_ValidCode are needed by the question screen.
		JsonObject u = JsonParser.parseString(post("SSysUsuario", "acao=103&email=eva@exemplo.com&senha=1"))
				.getAsJsonArray().get(1).getAsJsonObject();
		// commit() writes synchronously, so both values are stored before the question screen is
		// built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("usuarioId", u.get("usuarioId").getAsLong()).putString("validCode", u.get("sDc_ValidCode").getAsString()).commit();

		ActvCadastroPergunta a = Robolectric.buildActivity(ActvCadastroPergunta.class).setup().get();
		// All eight required fields empty gives eight messages in screen order, newline-joined.
		clica(a, R.id.btProntoCadastrar);
		assertEquals("Preencha o campo Tema.\nPreencha o campo Pergunta.\nPreencha o campo Resposta 1.\nPreencha o campo Resposta 2."
				+ "\nPreencha o campo Resposta 3.\nPreencha o campo Resposta 4.\nPreencha o campo Resposta certa."
				+ "\nPreencha o campo Você considera esta pergunta.", erro(shadowOf(a).getNextStartedActivity()));

		preenche(a);
		// A filled form is sent, and the question about another entry only appears once the server
		// replies.
		clica(a, R.id.btProntoCadastrar);
		AlertDialog d = dialogo();
		assertEquals("Deseja cadastrar outra pergunta?", shadowOf(d).getMessage().toString());
		// acao=899 with an empty dataHoraAtualizacao returns the stored questions in element 1 of
		// the reply. Only this test submits one here, so index 0 is it.
		JsonObject q = JsonParser.parseString(post("SSDMPergunta", "acao=899&dataHoraAtualizacao="))
				.getAsJsonArray().get(1).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("Qual o maior planeta?", q.get("pergunta").getAsString());
		assertEquals("Saturno", q.get("resposta4").getAsString());
		// preenche picks right answer position 2, tema 1 and nivel 3, stored as certa 2,
		// "CIENCIAS" and "C". This pins how the spinners map to stored values.
		assertEquals(2, q.get("certa").getAsInt());
		assertEquals("C", q.get("tipo").getAsString());
		assertEquals("CIENCIAS", q.get("materia").getAsString());

		// Answering yes clears the text fields and puts all three spinners back to position 0 for
		// another question.
		botao(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("", ((EditText) a.findViewById(R.id.edPergunta)).getText().toString());
		assertEquals("", ((EditText) a.findViewById(R.id.edResposta4)).getText().toString());
		assertEquals(0, ((Spinner) a.findViewById(R.id.spTema)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) a.findViewById(R.id.spRespostaCerta)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) a.findViewById(R.id.spNivel)).getSelectedItemPosition());

		// A second submission answered no returns to GameActv with FLAG_ACTIVITY_CLEAR_TOP, so the
		// activities above an existing game are cleared rather than a new game being stacked.
		preenche(a);
		clica(a, R.id.btProntoCadastrar);
		botao(dialogo(), DialogInterface.BUTTON_NEGATIVE);
		Intent jogo = shadowOf(a).getNextStartedActivity();
		assertEquals(GameActv.class.getName(), jogo.getComponent().getClassName());
		assertTrue((jogo.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void principal() {
		ActvPrincipal a = Robolectric.buildActivity(ActvPrincipal.class).setup().get();
		// getNextStartedActivity consumes each intent, so every check sees only the start caused
		// by the click just before it.
		clica(a, R.id.btCadastrar);
		assertEquals(ActvCadastro.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		clica(a, R.id.btLogin);
		assertEquals(ActvLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// A full back press, down then up, is sent as a device would. The screen returns to
		// GameActv with FLAG_ACTIVITY_CLEAR_TOP.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Intent jogo = shadowOf(a).getNextStartedActivity();
		assertEquals(GameActv.class.getName(), jogo.getComponent().getClassName());
		assertTrue((jogo.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/**
	 * Fills the registration form with name Ana and password 123, taking the e-mail and retyped
	 * password from the caller, so a different resenha forces the mismatch message. It then
	 * submits.
	 */
	static void cadastra(Activity a, String email, String resenha) {
		digita(a, R.id.edNome, "Ana");
		digita(a, R.id.edEmail, email);
		digita(a, R.id.edSenha, "123");
		digita(a, R.id.edReSenha, resenha);
		clica(a, R.id.btProntoMeCadastre);
	}

	/**
	 * Fills the question form with the values cadastroPergunta checks: tema position 1, right
	 * answer position 2, nivel position 3 and four answers.
	 */
	static void preenche(Activity a) {
		((Spinner) a.findViewById(R.id.spTema)).setSelection(1);
		digita(a, R.id.edPergunta, "Qual o maior planeta?");
		digita(a, R.id.edResposta1, "Marte");
		digita(a, R.id.edResposta2, "Júpiter");
		digita(a, R.id.edResposta3, "Vênus");
		digita(a, R.id.edResposta4, "Saturno");
		((Spinner) a.findViewById(R.id.spRespostaCerta)).setSelection(2);
		((Spinner) a.findViewById(R.id.spNivel)).setSelection(3);
	}

	/**
	 * The view is cast to EditText, so the id must name an EditText in the activity's current
	 * layout.
	 */
	static void digita(Activity a, int id, String texto) {
		((EditText) a.findViewById(id)).setText(texto);
	}

	static void clica(Activity a, int id) {
		// performClick runs the listener at once on the test thread. Replies to any request it
		// starts must be awaited with proxima or dialogo.
		a.findViewById(id).performClick();
	}

	/** The message that ActvShowError shows for the given intent. */
	static String erro(Intent it) {
		// Fails at once if the intent opens another screen, so a wrong navigation cannot pass as
		// an error text.
		assertEquals(ActvShowError.class.getName(), it.getComponent().getClassName());
		// The intent is replayed into a real ActvShowError, so the text is read as that screen
		// shows it.
		ActvShowError e = Robolectric.buildActivity(ActvShowError.class, it).setup().get();
		return ((TextView) e.findViewById(R.id.tvCustomDialog)).getText().toString();
	}

	/** Waits for the server's answer to start an activity. */
	static Intent proxima(Activity a) throws InterruptedException {
		// Polls at most 200 times at 20 ms, about 4 s, idling the main looper so posted reply
		// callbacks run. peek leaves the intent in place for the final get.
		for (int i = 0; i < 200 && shadowOf(a).peekNextStartedActivity() == null; i++)
			espera();
		// Fails if nothing started within the wait.
		assertNotNull(shadowOf(a).peekNextStartedActivity());
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the server's answer to show a dialog. */
	static AlertDialog dialogo() throws InterruptedException {
		// Same 200 × 20 ms polling, but ProgressDialogs are skipped so the wait ends on the
		// reply's alert, not on the progress dialog shown while the request runs.
		for (int i = 0; i < 200 && !aberto(ShadowAlertDialog.getLatestAlertDialog()); i++)
			espera();
		assertTrue(aberto(ShadowAlertDialog.getLatestAlertDialog()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void botao(AlertDialog d, int qual) {
		d.getButton(qual).performClick();
		// Runs pending main-thread work, so any activity start or field reset the click caused is
		// done on return.
		ShadowLooper.idleMainLooper();
	}

	private static boolean aberto(AlertDialog d) {
		return d != null && !(d instanceof ProgressDialog) && d.isShowing();
	}

	private static void espera() throws InterruptedException {
		// The sleep gives the background request time to progress; idling then delivers what it
		// posted to the main thread.
		Thread.sleep(20);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Sends the body straight to a servlet, bypassing the app, and returns the raw reply read as
	 * UTF-8. Writing to the output stream after setDoOutput makes the request a POST.
	 */
	private static String post(String servlet, String corpo) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(Configs.url + servlet).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(corpo.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
