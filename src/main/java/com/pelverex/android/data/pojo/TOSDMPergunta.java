/*
 * Carries one question with getters only. No constructor argument or setter is declared, so every
 * field keeps its default (0 or null) until something outside the class writes it. The getters
 * hand back the stored values unchanged.
 */
package com.pelverex.android.data.pojo;

import java.util.Date;

/**
 * Question as the server sends it in the update list; "acao" tells what to do with it.
 */
public class TOSDMPergunta {

	private long perguntaId;
	private String pergunta;
	private String resposta1;
	private String resposta2;
	private String resposta3;
	private String resposta4;
	/**
	 * Number of the right answer, held as a long here while Pergunta holds it as an int.
	 */
	private long certa;
	private String tipo;
	private String materia;
	private String acao;
	private Date dataHoraAtualizacao;

	public long getPerguntaId() {
		return perguntaId;
	}

	public String getPergunta() {
		return pergunta;
	}

	public String getResposta1() {
		return resposta1;
	}

	public String getResposta2() {
		return resposta2;
	}

	public String getResposta3() {
		return resposta3;
	}

	public String getResposta4() {
		return resposta4;
	}

	public long getCerta() {
		return certa;
	}

	public String getTipo() {
		return tipo;
	}

	public String getMateria() {
		return materia;
	}

	public String getAcao() {
		return acao;
	}

	public Date getDataHoraAtualizacao() {
		return dataHoraAtualizacao;
	}

}
