package com.pelverex.android.data;

import com.pelverex.android.data.util.Parametro;

import java.util.List;

public interface IfTaskURL {
	/**
	 * 
	 * @param data  dados recebidos
	 * @param dataEnviado  dados enviados
	 */
	public void onUpdate(int requestCode,String data, List<Parametro> dataEnviado);
	
	public void onError(int requestCode,Throwable error);
}
