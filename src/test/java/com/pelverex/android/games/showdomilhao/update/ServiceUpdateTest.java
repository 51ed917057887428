/*
 * Exercises ServiceUpdate against GameServer on a local port: once per class, a user is registered
 * and logged in, one question is posted, and its update time is read back. Each test then sets
 * preferences and network state, runs the service through executa and checks table Pergunta, the
 * preference counters or the alarm. executa returns only after the service has stopped itself and
 * its queued AsyncTask work and main-looper callbacks have run, so assertions never race the
 * request.
 */
package com.pelverex.android.games.showdomilhao.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverex.android.games.showdomilhao.App;
import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;
import com.pelverex.android.games.showdomilhao.data.Pergunta;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import gameserver.GameServer;

/**
 * J20: ServiceUpdate asks the server stand-in for new questions and applies them to table
 * Pergunta; its checks, the daily quota's alarm and the Receiver that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUpdateTest {

	private static final String CHECK_UPDATE = "com.pelverex.android.games.showdomilhao.CHECK_UPDATE";
	/**
	 * GameServer numbers posted questions from 100001 plus the list size, so the first and only
	 * posted question gets this id.
	 */
	private static final int NOVA = 100001;
	private static String url;
	/**
	 * This time is set in the server's clock, truncated to whole seconds, which lets it match the
	 * seconds-only string checked in the first test.
	 */
	private static long horaDaPergunta;

	@BeforeClass
	public static void perguntaNoServidor() throws Exception {
		// Port 0 lets the system pick a free port; the URL is built from the port actually bound.
		HttpServer server = GameServer.start(0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("pelverex.url", url);
		post("SSysUsuario", "&acao=101&nome=Ana&email=ana%40teste.com&senha=s1&resenha=s1");
		// Every reply has the form [1,{...}] or [0,...], so substring(3, length - 1) strips "[1,"
		// and the closing bracket to leave the login object.
		String login = post("SSysUsuario", "&acao=103&email=ana%40teste.com&senha=s1");
		JsonObject u = JsonParser.parseString(login.substring(3, login.length() - 1)).getAsJsonObject();
		// The login's usuarioId and sDc_ValidCode authorise the post; nivel 3 becomes tipo "C" on
		// the server.
		post("SSDMPergunta", "&acao=1&usuarioId=" + u.get("usuarioId") + "&validCode=" + u.get("sDc_ValidCode").getAsString()
				+ "&tema=Hist%C3%B3ria&pergunta=P&resposta1=R1&resposta2=R2&resposta3=R3&resposta4=R4&certa=2&nivel=3");
		// An empty dataHoraAtualizacao lists every question, so element 0 is the one just posted.
		String lista = post("SSDMPergunta", "&acao=899&dataHoraAtualizacao=");
		horaDaPergunta = JsonParser.parseString(lista.substring(3, lista.length() - 1)).getAsJsonArray().get(0).getAsJsonObject()
				.get("dataHoraAtualizacao").getAsLong();
	}

	@Test
	public void insereAsPerguntasNovasDoServidor() throws Exception {
		// The update needs both atualiza and wifi set, plus a connected Wi-Fi network as the
		// active one.
		prefs().edit().putBoolean("atualiza", true).putBoolean("wifi", true).commit();
		conecta(ConnectivityManager.TYPE_WIFI);
		executa(new Intent());

		Pergunta p = db().getPergunta(NOVA);
		assertNotNull(p);
		assertEquals("R1", p.getResposta1());
		assertEquals("R2", p.getResposta2());
		assertEquals(2, p.getCerta());
		// One entry applied gives a count of 1; the direct onUpdate with two entries below gives
		// 2.
		assertEquals(1, prefs().getInt("qtAtualiza", 0));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(horaDaPergunta)), prefs().getString("dataHoraAtualizacao", ""));
	}

	@Test
	public void acaoEExcluiEAcaoANaoMuda() {
		ServiceUpdate service = Robolectric.buildService(ServiceUpdate.class).create().get();
		assertNotNull(db().getPergunta(1));
		// Calls onUpdate directly with a reply in the server's shape, so no network or thread is
		// involved.
		service.onUpdate(0, "[1,[{\"perguntaId\":1,\"acao\":\"E\",\"dataHoraAtualizacao\":0},"
				+ "{\"perguntaId\":2,\"pergunta\":\"X\",\"acao\":\"A\",\"dataHoraAtualizacao\":0}]]", null);

		assertNull(db().getPergunta(1));
		assertNotNull(db().getPergunta(2));
		assertEquals(2, prefs().getInt("qtAtualiza", 0));
	}

	@Test
	public void semAtualizaOuSemWifiOuSemUsoOuOfflineNadaEPedido() throws Exception {
		// Four runs, each blocked by a different cause: atualiza unset; then no Wi-Fi connected;
		// then Wi-Fi not required but the last opening 8 days back; then no active network at all.
		executa(new Intent());
		prefs().edit().putBoolean("atualiza", true).putBoolean("wifi", true).commit();
		executa(new Intent());
		prefs().edit().putBoolean("wifi", false).putLong("lastOpenDate", new Date().getTime() - 8 * AlarmManager.INTERVAL_DAY).commit();
		executa(new Intent());
		prefs().edit().remove("lastOpenDate").commit();
		shadowOf(conectividade()).setActiveNetworkInfo(null);
		executa(new Intent());

		assertNull(db().getPergunta(NOVA));
	}

	@Test
	public void acimaDaCotaDiariaAgendaAmanha() throws Exception {
		SimpleDateFormat dia = new SimpleDateFormat("dd-MM-yyyy");
		// The day already recorded as today with qtAtualiza 501 counts as over the daily quota.
		prefs().edit().putBoolean("atualiza", true).putString("dtUltAtualizacao", dia.format(new Date())).putInt("qtAtualiza", 501).commit();
		executa(new Intent());

		ShadowAlarmManager alarmes = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		// getNextScheduledAlarm removes the alarm it returns, so the null check further down means
		// that no new alarm was set.
		ShadowAlarmManager.ScheduledAlarm alarme = alarmes.getNextScheduledAlarm();
		assertEquals(CHECK_UPDATE, shadowOf(alarme.operation).getSavedIntent().getAction());
		// A tolerance of 60 s allows for the time between scheduling and this check.
		assertEquals(new Date().getTime() + AlarmManager.INTERVAL_DAY, alarme.getTriggerAtMs(), 60000);
		assertEquals(dia.format(new Date(alarme.getTriggerAtMs())), prefs().getString("dtCheckProxAtualizacao", ""));
		assertNull(db().getPergunta(NOVA));

		// Tomorrow's alarm already recorded: set again only after a boot, which clears alarms.
		executa(new Intent());
		assertNull(alarmes.getNextScheduledAlarm());
		// The boot extra makes the service set tomorrow's alarm again even though its date is
		// already recorded.
		executa(new Intent().putExtra("boot", true));
		assertNotNull(alarmes.getNextScheduledAlarm());
	}

	@Test
	public void receiverIniciaOServicoComAtualizaLigado() {
		String[] acoes = { Intent.ACTION_BOOT_COMPLETED, CHECK_UPDATE, ConnectivityManager.CONNECTIVITY_ACTION };
		for (boolean atualiza : new boolean[] { false, true }) {
			prefs().edit().putBoolean("atualiza", atualiza).commit();
			for (String acao : acoes) {
				app().sendBroadcast(new Intent(acao));
				ShadowLooper.idleMainLooper();
				// getNextStartedService removes what it returns, so each broadcast is checked only
				// against the start it caused.
				Intent service = shadowOf(app()).getNextStartedService();
				if (!atualiza) {
					assertNull(acao, service);
					continue;
				}
				assertEquals(ServiceUpdate.class.getName(), service.getComponent().getClassName());
				// Only the boot broadcast must carry boot=true.
				assertEquals(acao.equals(Intent.ACTION_BOOT_COMPLETED), service.getBooleanExtra("boot", false));
			}
		}
	}

	/** Starts the service as Android does and waits for its thread and the request it made. */
	private static void executa(Intent intent) throws Exception {
		ServiceUpdate service = Robolectric.buildService(ServiceUpdate.class, intent).create().startCommand(0, 1).get();
		// Polls up to 500 × 20 ms, that is 10 s, for the service to call stopSelf.
		for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++)
			Thread.sleep(20);
		// An empty task on the serial executor finishes only after every task queued there before
		// it, so waiting on it waits for the service's request.
		FutureTask<Void> fila = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(fila);
		fila.get(30, TimeUnit.SECONDS);
		// Runs the main-looper work queued by the finished task.
		ShadowLooper.idleMainLooper();
	}

	private static void conecta(int tipo) {
		// Subtype 0, marked available and connected.
		NetworkInfo rede = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, tipo, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(conectividade()).setNetworkInfo(tipo, rede);
		// Registering the network by type and as the active one covers both ways the service may
		// look it up.
		shadowOf(conectividade()).setActiveNetworkInfo(rede);
	}

	private static ConnectivityManager conectividade() {
		return (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	private static DatabaseHelper db() {
		return ((App) app()).getDataManager().getDatabaseHelper();
	}

	private static String post(String servlet, String corpo) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url + servlet).openConnection();
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(corpo.getBytes(StandardCharsets.UTF_8));
		}
		// The server answers 200 even on errors, so a failed call shows up only as a reply
		// starting "[0," that the callers don't check.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
