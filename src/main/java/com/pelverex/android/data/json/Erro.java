/*
 * Holds one error message, which Gson fills from the JSON key "erro".
 */
package com.pelverex.android.data.json;

import com.google.gson.annotations.SerializedName;

public class Erro {

	@SerializedName("erro")
	private String erro;

	public Erro(String erro) {
		this.erro = erro;
	}

	public String getErro() {
		return erro;
	}

}
