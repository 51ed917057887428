/*
 * Turns a JSON array of objects, each holding an "erro" string, into one newline-joined string or
 * a list of Erro objects. An element that is not an object or lacks that key is skipped after its
 * stack trace is printed.
 */
package com.pelverex.android.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UtilError {

	public static String jsonArrayToString(JSONArray jsonArray){
		String erros = "";
		
		for(int i=0;i< jsonArray.length();i++){
			try {
				erros+= jsonArray.getJSONObject(i).getString("erro")+"\n";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Remove a ultima quebra de linha
		return erros.isEmpty() ? erros : erros.substring(0,erros.length()-1);
	}
	
	public static List<Erro> jsonArrayToListErro(JSONArray jsonArray){
		List<Erro> list = new ArrayList<Erro>();
		
		for(int i=0;i< jsonArray.length();i++){
			try {
				list.add(new Erro(jsonArray.getJSONObject(i).getString("erro")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}
	
}
