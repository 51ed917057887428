// Stand-in of the game's server: accounts and questions kept in memory, every answer as [code,json].
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class GameServer {

	private static class Erro extends RuntimeException {
		Erro(String msg) {
			super(msg);
		}
	}

	private static class Usuario {
		long id;
		String nome, email, senha, validCode;
	}

	private record Pergunta(long dataHora, String json) {}

	private final Map<String, Usuario> usuarios = new HashMap<>();
	private final List<Pergunta> perguntas = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		GameServer gs = new GameServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/SSysUsuario", e -> gs.responde(e, gs::usuario));
		server.createContext("/SSDMPergunta", e -> gs.responde(e, gs::pergunta));
		server.start();
		return server;
	}

	private void responde(HttpExchange e, Function<Map<String, String>, String> acao) throws IOException {
		String resposta;
		try {
			resposta = "[1," + acao.apply(campos(new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))) + "]";
		} catch (RuntimeException ex) {
			resposta = "[0,[{\"erro\":" + texto(ex instanceof Erro ? ex.getMessage() : "Dados inválidos") + "}]]";
		}
		byte[] b = resposta.getBytes(StandardCharsets.UTF_8);
		e.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		e.sendResponseHeaders(200, b.length);
		try (OutputStream os = e.getResponseBody()) {
			os.write(b);
		}
	}

	private static Map<String, String> campos(String corpo) {
		Map<String, String> p = new HashMap<>();
		for (String par : corpo.split("&")) {
			String[] kv = par.split("=", 2);
			if (!kv[0].isEmpty())
				p.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return p;
	}

	private String usuario(Map<String, String> p) {
		String email = p.getOrDefault("email", "");
		Usuario u = usuarios.get(email);
		switch (p.getOrDefault("acao", "")) {
			case "101":
				if (u != null)
					throw new Erro("E-mail já cadastrado");
				if (!p.getOrDefault("senha", "").equals(p.get("resenha")))
					throw new Erro("As senhas não conferem");
				u = new Usuario();
				u.id = usuarios.size() + 1;
				u.nome = p.get("nome");
				u.email = email;
				u.senha = p.get("senha");
				usuarios.put(email, u);
				return "{}";
			case "103":
				if (u == null || !u.senha.equals(p.get("senha")))
					throw new Erro("E-mail ou senha inválidos");
				u.validCode = UUID.randomUUID().toString();
				return "{\"usuarioId\":" + u.id + ",\"sNm_Usuario\":" + texto(u.nome) + ",\"email\":" + texto(u.email)
						+ ",\"sDc_ValidCode\":" + texto(u.validCode) + "}";
			case "105":
				if (u == null)
					throw new Erro("E-mail não cadastrado");
				return "{}";
			default:
				throw new Erro("Ação inválida");
		}
	}

	private String pergunta(Map<String, String> p) {
		switch (p.getOrDefault("acao", "")) {
			case "1":
				long usuarioId = Long.parseLong(p.get("usuarioId"));
				if (usuarios.values().stream().noneMatch(u -> u.id == usuarioId && u.validCode != null && u.validCode.equals(p.get("validCode"))))
					throw new Erro("Usuário não autenticado");
				long agora = System.currentTimeMillis() / 1000 * 1000;
				perguntas.add(new Pergunta(agora, "{\"perguntaId\":" + (100001 + perguntas.size()) + ",\"pergunta\":" + texto(p.get("pergunta"))
						+ ",\"resposta1\":" + texto(p.get("resposta1")) + ",\"resposta2\":" + texto(p.get("resposta2"))
						+ ",\"resposta3\":" + texto(p.get("resposta3")) + ",\"resposta4\":" + texto(p.get("resposta4"))
						+ ",\"certa\":" + Integer.parseInt(p.get("certa")) + ",\"tipo\":\"" + "ABCD".charAt(Integer.parseInt(p.get("nivel")) - 1)
						+ "\",\"materia\":" + texto(Normalizer.normalize(p.get("tema"), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase(Locale.ROOT))
						+ ",\"acao\":\"I\",\"dataHoraAtualizacao\":" + agora + "}"));
				return "{}";
			case "899":
				String desde = p.getOrDefault("dataHoraAtualizacao", "");
				long inicio = desde.isEmpty() ? Long.MIN_VALUE : LocalDateTime.parse(desde, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
						.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
				StringBuilder sb = new StringBuilder();
				for (Pergunta pergunta : perguntas)
					if (pergunta.dataHora() > inicio)
						sb.append(sb.length() == 0 ? "" : ",").append(pergunta.json());
				return "[" + sb + "]";
			default:
				throw new Erro("Ação inválida");
		}
	}

	private static String texto(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray())
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 || c > 0x7e ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return sb.append('"').toString();
	}
}
