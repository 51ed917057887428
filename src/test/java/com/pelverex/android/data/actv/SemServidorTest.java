/*
 * Points the app at a loopback port with nothing listening, then checks that each of the four
 * account screens reports the refused connection through ActvShowError. The form helpers and the
 * polling proxima come from AccountTest, so inputs that pass local validation there reach the
 * network step here.
 */
package com.pelverex.android.data.actv;

import static com.pelverex.android.data.actv.AccountTest.cadastra;
import static com.pelverex.android.data.actv.AccountTest.clica;
import static com.pelverex.android.data.actv.AccountTest.digita;
import static com.pelverex.android.data.actv.AccountTest.erro;
import static com.pelverex.android.data.actv.AccountTest.preenche;
import static com.pelverex.android.data.actv.AccountTest.proxima;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelverex.android.games.showdomilhao.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J18: with no server listening, each account screen shows the connection error.
 */
@RunWith(RobolectricTestRunner.class)
public class SemServidorTest {

	@BeforeClass
	public static void portaFechada() throws IOException {
		// Binding port 0 only finds a free port number. try-with-resources closes the socket at
		// once, so later connections to that port are refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("pelverex.url", "http://127.0.0.1:" + s.getLocalPort() + "/");
		}
	}

	@Test
	public void erroConexao() throws Exception {
		ActvCadastro c = Robolectric.buildActivity(ActvCadastro.class).setup().get();
		cadastra(c, "ana@exemplo.com", "123");
		confere(c);

		ActvLogin l = Robolectric.buildActivity(ActvLogin.class).setup().get();
		digita(l, R.id.etEmail, "ana@exemplo.com");
		digita(l, R.id.etSenha, "123");
		clica(l, R.id.btLogin);
		confere(l);

		// Built without an "email" extra, so the field is typed instead.
		ActvEsqueciSenha e = Robolectric.buildActivity(ActvEsqueciSenha.class).setup().get();
		digita(e, R.id.etEmail, "ana@exemplo.com");
		clica(e, R.id.btRecuperarSenha);
		confere(e);

		ActvCadastroPergunta p = Robolectric.buildActivity(ActvCadastroPergunta.class).setup().get();
		preenche(p);
		clica(p, R.id.btProntoCadastrar);
		confere(p);
	}

	private static void confere(Activity a) throws InterruptedException {
		// The app's message and the connection failure's own message, "Connection refused", are
		// joined by a newline.
		assertEquals("Erro de conexão com o servidor.\nConnection refused", erro(proxima(a)));
	}
}
