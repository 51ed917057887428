/*
 * Shows messages in two ways: error text goes to the ActvShowError screen through an Intent, and
 * info text goes to a standard AlertDialog. Every showMsgError overload ends in the
 * String-and-duration version. The int overloads first resolve their string resource ids through
 * the Context, and LENGHT_SHORT is used when no duration is given.
 */
package com.pelverex.android.data.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelverex.android.data.actv.ActvShowError;

public class UtilMsg {

	/**
	 * Public and not final, so any caller can change the default that later calls send as the
	 * duration extra.
	 */
	public static int LENGHT_SHORT	= 3000;
	public static int LENGHT_LONG	= 8000;
	
	public static void showMsgError(Context context, String title, String error){
		showMsgError(context,title,error,LENGHT_SHORT);
	}
	
	public static void showMsgError(Context context, int title, int error){
		String tit = context.getString(title);
		String err = context.getString(error);
		showMsgError(context,tit,err,LENGHT_SHORT);
	}
	
	public static void showMsgError(Context context, int title, int error, int duration){
		String tit = context.getString(title);
		String err = context.getString(error);
		showMsgError(context,tit,err,duration);
	}
	
	public static void showMsgError(Context context, String title, String error, int duration){
		Intent it = new Intent(context, ActvShowError.class);
		// The three values travel as extras under the keys title, msg and duration.
		it.putExtra("title", title);
		it.putExtra("msg", error);
		it.putExtra("duration", duration);
		context.startActivity(it);
	}
	
	/**
	 * Mostra o alertDialog padrão do android
	 * @param context
	 * @param titulo
	 * @param msg
	 * @param bottonOK
	 */
	public static void showMsgDialogInfoAndroid(Context context, String titulo, String msg, String bottonOK){
		// The title is set only when it is non-null. The dialog can be cancelled, and its single
		// button only cancels it, so it runs no action.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		//Seta o titulo caso tenha algum
		if(titulo!=null)
			builder.setTitle(titulo);
		
		builder.setMessage(msg)
				.setCancelable(true)
				.setPositiveButton(bottonOK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
