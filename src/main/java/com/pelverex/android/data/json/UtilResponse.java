package com.pelverex.android.data.json;

import java.util.List;

public class UtilResponse {

	
	
	/**
	 * Obter o CODE de um retorno
	 * @param response
	 * @return
	 */
	public static int getCodeReturn(String response){
		int codeReturn = 99;
		if(response != null && response.indexOf(",") > 0){
			// Reads from the second character up to the first comma, e.g. "[0,{}]" gives 0. A
			// response without a comma, null or empty, gives 99.
			codeReturn = Integer.parseInt(response.substring(1,response.indexOf(",")));
		}
		
		return codeReturn;
	}
	
	/**
	 * Obter Objeto(String) de um retorno
	 * @param response
	 * @return
	 */
	public static String getStringObjectReturn(String response){
		String objectString = "";
		if(response != null && response.indexOf(",") > 0){
			// Takes everything after the first comma and drops the last character, e.g. "[0,{}]"
			// gives "{}". A response without a comma gives "".
			objectString = response.substring(response.indexOf(",")+1,response.length()-1);
		}
		
		return objectString;
	}
	
	/**
	 * Retorna a lista de Erros do retorno
	 * @param erros
	 * @return
	 */
	public static String errosToString(List<Erro> erros){
		String erroString = "";
		if(erros != null){
			for (Erro erro : erros) {
				erroString += erro.getErro() + "\n";
			}
		}
		
		// A null or empty list falls back to a generic message.
		if(erroString.equals("")){
			erroString = "Ocorreu um erro não identificado, aguarde alguns instantes e tente novamente";
		}
		
		return erroString;
	}

}
