/*
 * Fixed request codes; getId gives the int that onUpdate receives alongside a reply.
 */
package com.pelverex.android.data.util;

public enum EnumRequestCode {
	SALVAR_USUARIO(1),
	SALVAR_PERGUNTA(2),
	ESQUECI_SENHA(3),
	LOGIN_ACESSO(4);

	private int id;

	private EnumRequestCode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
