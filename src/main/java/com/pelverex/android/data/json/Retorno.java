package com.pelverex.android.data.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped response envelope. "registro" holds a payload of any type and "erros" holds the
 * error list.
 */
public class Retorno {

	@SerializedName("registro")
	private Object registro;
	
	@SerializedName("erros")
	private ArrayList<Erro> erros;
	
	public Retorno() {
	}

	/**
	 * @param registro
	 * @param errors
	 */
	public Retorno(Object registro, ArrayList<Erro> errors) {
		this.registro = registro;
		this.erros = errors;
	}

	/**
	 * @return the registro
	 */
	public Object getRegistro() {
		return registro;
	}

	/**
	 * @param registro the registro to set
	 */
	public void setRegistro(Object registro) {
		this.registro = registro;
	}
	
	
	/**
	 * @return the errors
	 */
	public ArrayList<Erro> getErros() {
		return erros;
	}

	/**
	 * @param erros the errors to set
	 */
	public void setErros(ArrayList<Erro> erros) {
		this.erros = erros;
	}

	/**
	 * Adiciona erro ao retorno
	 * @param erro
	 */
	public void addErro(Erro erro) {
		// erros is null after the no-arg constructor, or when the JSON has no "erros" key, so the
		// list is created on the first add.
		if(erros == null)
			erros = new ArrayList<Erro>();
		
		erros.add(erro);
	}
	
	/**
	 * Adiciona a string a lista de erros
	 * @param erro
	 */
	public void addErro(String erro) {
		addErro(new Erro(erro));
	}
	
}
