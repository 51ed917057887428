/*
 * Immutable value for one stored question. Every field is set once in the constructor, and the
 * getters only read them back. The constructor takes ten arguments in a fixed order, and the four
 * answer strings sit between the question text and certa. Swapping two same-typed arguments
 * compiles but stores them in the wrong fields.
 */
package com.pelverex.android.games.showdomilhao.data;

/**
 * One row of table Pergunta, in its column order.
 */
public class Pergunta {

	private int perguntaId;
	private String pergunta;
	private String resposta1;
	private String resposta2;
	private String resposta3;
	private String resposta4;
	/**
	 * Number, 1 to 4, of the right answer. Game code picks the answer sprite by it, so certa 3
	 * means resposta3, and certa % 4 + 1 names a wrong one.
	 */
	private int certa;
	private String tipo;
	private String jaFoi;
	private String materia;

	public Pergunta(int perguntaId, String pergunta, String resposta1, String resposta2, String resposta3,
			String resposta4, int certa, String tipo, String jaFoi, String materia) {
		this.perguntaId = perguntaId;
		this.pergunta = pergunta;
		this.resposta1 = resposta1;
		this.resposta2 = resposta2;
		this.resposta3 = resposta3;
		this.resposta4 = resposta4;
		this.certa = certa;
		this.tipo = tipo;
		this.jaFoi = jaFoi;
		this.materia = materia;
	}

	public int getPerguntaId() {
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

	public int getCerta() {
		return certa;
	}

}
