/*
 * Runs one HTTP request off the UI thread as an AsyncTask. onPreExecute may show a ProgressDialog.
 * doInBackground URL-encodes the Parametro list and sends it, as a form body for POST (the
 * default) or as a query string for GET. It also stores any Set-Cookie values and reads the whole
 * reply into a string. onPostExecute then hands either the text or the recorded error to IfTaskURL
 * on the UI thread. Exceptions are never thrown out; they are stored in error, which decides the
 * callback. setMethod only has effect before execute.
 */
package com.pelverex.android.data;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.pelverex.android.data.util.Parametro;
import com.pelverex.android.games.showdomilhao.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public class TaskURL  extends AsyncTask<Void,Void,String>
{
	private String method = "POST";
	private String url;
	private List<Parametro> parametros;
	private ProgressDialog progressDialog;
	/**
	 * Set by any caught exception in doInBackground. When non-null, onPostExecute calls onError
	 * instead of onUpdate, even if part of the reply was read.
	 */
	private Throwable error = null;
	private Context context;
	private IfTaskURL ifTaskURL;
	private boolean showProgress;
	private int requestCode = 0;
	/**
	 * A value of 0 means the default string resource is used instead.
	 */
	private int dialogTitle = 0;
	private int dialogMsg = 0;
	/**
	 * Static, so the cookie from one reply is sent by every later task in the process. It is
	 * replaced only when a reply carries Set-Cookie.
	 */
	private static String cookie = "";
	
	public TaskURL (int requestCode, Context context, String url, IfTaskURL ifTaskURL,
			List<Parametro> parametros, boolean showProgress) {
		this.context = context;
		this.url = url;
		this.ifTaskURL = ifTaskURL;
		this.parametros = parametros;
		this.showProgress = showProgress;
		this.requestCode = requestCode;
	}


	public TaskURL(int requestCode, Context context, String url,
			IfTaskURL ifTaskURL, List<Parametro> parametros,
			boolean showProgress, int dialogTitle, int dialogMsg) {
		this.context = context;
		this.url = url;
		this.ifTaskURL = ifTaskURL;
		this.parametros = parametros;
		this.showProgress = showProgress;
		this.requestCode = requestCode;
		this.dialogTitle = dialogTitle;
		this.dialogMsg = dialogMsg;
	}


	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(showProgress) {
			progressDialog = ProgressDialog.show(context, 
					context.getString(dialogTitle != 0 ? dialogTitle : R.string.aguarde), 
					context.getString(dialogMsg != 0 ? dialogMsg : R.string.processando_solicitacao));
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{
				public void onCancel(DialogInterface dialog) 
				{
					// cancel(true) stops the task, and AsyncTask then skips onPostExecute, so no
					// IfTaskURL callback runs.
					doCancell();
				}
			});
		}
	}
	
	private void doCancell() 
	{
		cancel(true);
	}

	@SuppressLint("DefaultLocale")
	protected String doInBackground(Void... params) {

		String response = null;
		
		try {
			
			// Yields text such as "?a=1&b=2", or null when parametros is null.
			String data = parametersToString();
			String GETParams = "";
			// For GET the leading "?" is kept and the string is appended to the URL. For POST,
			// GETParams stays empty.
			if(method.equalsIgnoreCase("get") && data.startsWith("?")) {
				GETParams = "?"+data.substring(1);
			}
			
			URL url = new URL (this.url + GETParams);
			HttpURLConnection connection = null;
			
			try {
				
				connection = (HttpURLConnection) url.openConnection();
			
				if(!cookie.equals("")) connection.setRequestProperty("Cookie", cookie);
				
				connection.setRequestMethod(method);
				connection.setUseCaches(false);
				connection.setDefaultUseCaches(false);
				connection.setDoInput(true);
				connection.setDoOutput(true);		
				connection.setConnectTimeout(60000);

				if (data != null && !data.equals("")) {
					if (method.toUpperCase().equals("POST")) {
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						// URLEncoder output is ASCII, so the byte count equals the character
						// count, and swapping "?" for "&" keeps the length.
						connection.setRequestProperty("Content-Length", Integer.toString(data.getBytes().length));
						DataOutputStream printout = new DataOutputStream(connection.getOutputStream());
						// Turns "?a=1&b=2" into "&a=1&b=2". Encoded values hold "%3F" rather than
						// "?", so only the leading mark or a raw name is affected.
						if(data.substring(0, 1).equals("?")) {
							data = data.replace("?", "&");
						}
						printout.writeBytes(data);
						printout.flush();
						printout.close();
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
				error = e;
				if (connection != null) connection.disconnect();
				return response;
			} catch (Exception e) {
				error = e;
				return response;
			}

			try {
				
				StringBuilder sb = new StringBuilder();
				// Reading the headers sends the request if it has not gone yet.
				List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
				if(cookies != null) {
					for (String cookie : cookies) {
						if (sb.length() > 0) {
							sb.append("; ");
						}
						// Keeps only name=value before the first ";" and joins cookies with "; ".
						// For example, "a=1; Path=/" and "b=2" become "a=1; b=2".
						String value = cookie.split(";")[0];
						sb.append(value);
					}
				}
				if(!sb.toString().equals("")) {
					TaskURL.cookie = sb.toString();
				}
				
				// HttpURLConnection throws here for error statuses such as 404, and the outer
				// catch records it.
				InputStream in = connection.getInputStream();
				BufferedReader bin = new BufferedReader(new InputStreamReader(in));
				try {
					response = "";
					String inputLine;
					while ((inputLine = bin.readLine()) != null) {
						// readLine drops line breaks, so "a\nb" arrives as "ab".
						response += inputLine;
						// Checked after each line, so cancelling stops reading with a partial
						// reply.
						if (isCancelled()) {
							break;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					error = e;
				} catch (Exception e) {
					e.printStackTrace();
					error = e;
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
						error = e;
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
				error = e;
				return response;
			} catch (Exception e) {
				error = e;
				return response;
			} finally {
				try {
					connection.disconnect();
				} catch (Exception e) {
					error = e;
					return response;
				}
			}

		} catch (MalformedURLException error) {
			error.printStackTrace();
			this.error = error;
			return response;
		} catch (Exception error) {
			error.printStackTrace();
			this.error = error;
			return response;
		}
		
		return response;
	}


	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(String data) {
		super.onPostExecute(data);
		// Every failure path sets error, so onUpdate always gets a non-null, possibly empty,
		// string.
		if(error == null) {
			if (ifTaskURL != null) {
				ifTaskURL.onUpdate(requestCode, data, parametros);
			}
		} else {
			sendError(error.getLocalizedMessage(),error);
		}
		// Dismissed after the callback, so the callback runs while the dialog is still showing.
		if(progressDialog != null)
			progressDialog.dismiss();
	}

	public String parametersToString()
	{
		String sData = null;

		if(parametros != null)
		{
			Iterator<Parametro> i = parametros.iterator();
			sData = "";
			while(i.hasNext())
			{
				Parametro parametro = i.next();
				try{
					if(sData.equals(""))
						sData = sData.concat("?"+parametro.getName()+"="+(parametro.getValue() == null?"":URLEncoder.encode(parametro.getValue(),"UTF-8")));
					else
						sData = sData.concat("&"+parametro.getName()+"="+(parametro.getValue() == null?"":URLEncoder.encode(parametro.getValue(),"UTF-8")));
				}catch(UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return sData;
	}
	
	private void sendError(String message,Throwable error) {
		if(ifTaskURL != null) {
			ifTaskURL.onError(requestCode, error);
		}
	}
	
	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method the method to set
	 */
	public void setMethod(String method) {
		// Compared case-insensitively with get and post. Any other verb sends no parameters at
		// all.
		this.method = method;
	}
	
}
