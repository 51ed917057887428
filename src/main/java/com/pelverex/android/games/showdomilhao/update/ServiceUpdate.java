/*
 * Runs one background pass that downloads question changes and applies them to the local database.
 * Each start reads the boot extra, then a new thread runs doUpdate. The pass goes on only if the
 * device is online, updates are enabled (with Wi-Fi connected when Wi-Fi-only is set), the app was
 * opened within seven days and the daily count allows more. The request goes to Data with this
 * service as callback. onUpdate parses the JSON reply, and doUpdatePerguntas inserts or deletes
 * rows and stores the newest timestamp and the daily count in shared preferences. When the day's
 * count is used up, a next-day alarm sends the CHECK_UPDATE broadcast that Receiver handles.
 */
package com.pelverex.android.games.showdomilhao.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pelverex.android.data.Data;
import com.pelverex.android.data.IfTaskURL;
import com.pelverex.android.data.json.UtilResponse;
import com.pelverex.android.data.pojo.TOSDMPergunta;
import com.pelverex.android.data.util.Parametro;
import com.pelverex.android.games.showdomilhao.App;
import com.pelverex.android.games.showdomilhao.data.DatabaseHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceUpdate extends Service implements Runnable, IfTaskURL {

	private SharedPreferences preferences;
	/**
	 * Set from the start intent; lets checkQtDiaria set the alarm again even when the stored
	 * next-check date already matches.
	 */
	private boolean boot=false;
	/**
	 * Day-only format created in doUpdate before checkQtDiaria and agendaParaData read it; it is
	 * null until then.
	 */
	private SimpleDateFormat dateFormat;
	
	public ServiceUpdate() {
	}

	@Override
	public void onCreate() {
		super.onCreate();

		preferences=PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// A null intent keeps boot at its earlier value.
		if (intent!=null)
			boot = intent.getBooleanExtra("boot", false);
		
		// Network and database work runs off the main thread, one new thread per start.
		new Thread(this).start();
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void run() {
		doUpdate();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private void doUpdate() {
		if (isOnline()) {
			if (checkUpdate()) {
				if (checkLastOpenData()) {
					dateFormat = new SimpleDateFormat("dd-MM-yyyy");
					
					if (checkQtDiaria()) {
						// Asks for changes since the stored "dataHoraAtualizacao", or an empty
						// string when none is stored; the reply comes back through onUpdate or
						// onError.
						new Data(this, this).checkUpdatePerguntas(0, preferences.getString("dataHoraAtualizacao", ""), this);
						stopSelf();
					} else
						stopSelf();
				} else
					stopSelf();
				
			} else
				stopSelf();
		} else
			stopSelf();
	}

	private boolean isWifi() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// True only when the Wi-Fi network is connected, not merely connecting.
		return mWifi.isConnected();
	}

	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A network that is still connecting also counts as online.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	private boolean checkUpdate() {
		boolean update=false;
		
		// With "wifi" set, a connected Wi-Fi network is required; otherwise any active network is
		// enough.
		if (preferences.getBoolean("atualiza", false)) {
			if (preferences.getBoolean("wifi", false))
				update = isWifi();
			else
				update=true;
		} 
		
		return update;
	}
	
	/**
	 * The first run on a new day resets qtAtualiza to 0, stores today's date and allows an update.
	 * Later runs that day allow one while qtAtualiza is below 501. Past that, it sets an alarm for
	 * this time tomorrow and returns false.
	 */
	private boolean checkQtDiaria() {
		boolean atualizaDia=false;
		String dHoje = dateFormat.format(new Date());
		String dUltAtualizacao = preferences.getString("dtUltAtualizacao", "01-01-1990");
		
		if (!dHoje.equals(dUltAtualizacao)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("qtAtualiza", 0);
			editor.putString("dtUltAtualizacao", dHoje);
			editor.commit();
			
			atualizaDia=true;
		} else {
			// qtAtualiza counts received questions, not requests, so one large batch can use up
			// the day: 500 allows another pass, 501 does not.
			if (preferences.getInt("qtAtualiza", 0) < 501)
				atualizaDia=true;
			else {
				Calendar c = Calendar.getInstance(); 
				c.add(Calendar.DATE, 1);
				
				String dtProxAtualiza = dateFormat.format(c.getTime());
				
				// A stored date equal to tomorrow means the alarm is already set, so it is skipped
				// unless this start came from boot.
				if (!preferences.getString("dtCheckProxAtualizacao", "01-01-1990").equals(dtProxAtualiza) || boot)
					agendaParaData(c.getTime());
			}
		}
		
		return atualizaDia;
	}
	
	@Override
	public void onUpdate(int requestCode, String result, List<Parametro> parametros) {
		// An empty body or a reply code of 99 is ignored, and nothing is written.
		if (!result.equals("") && UtilResponse.getCodeReturn(result) != 99) {
			GsonBuilder builder = new GsonBuilder();
	        // Dates in the reply are numeric epoch milliseconds; this adapter turns each number
	        // into a Date.
	        builder.registerTypeAdapter(Date.class, new JsonDeserializer()
	        {
				@Override
				public Object deserialize(JsonElement json, Type typeOfT,
						JsonDeserializationContext context)
						throws JsonParseException {
					return new Date(json.getAsJsonPrimitive().getAsLong());
				}
	        });

	        Gson gson = builder.create();
			Type listType = new TypeToken<List<TOSDMPergunta>>(){}.getType();
	        // The list comes from the object part of the response envelope, as read by
	        // UtilResponse.
	        List<TOSDMPergunta> perguntas = gson.fromJson(UtilResponse.getStringObjectReturn(result), listType);
			
			doUpdatePerguntas(perguntas);
		}
	}

	@Override
	public void onError(int requestCode, Throwable error) {
		Log.i("", "onError "+error.getLocalizedMessage());		
	}

	private void agendaParaData(Date data) {
		String dtProxAtualiza = dateFormat.format(data);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dtCheckProxAtualizacao", dtProxAtualiza);
		editor.commit();
		Intent alarmIntent = new Intent(
				"com.pelverex.android.games.showdomilhao.CHECK_UPDATE");
		// Same intent, request code 0 and flags 0 give back the same PendingIntent, so
		// AlarmManager.set replaces any earlier alarm for it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				alarmIntent, 0);
		// Get the alarm manager
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; the broadcast fires at that wall-clock time or when the
		// device next wakes.
		alarmManager.set(AlarmManager.RTC, data.getTime(), pendingIntent);

	}

	private boolean checkLastOpenData() {
		boolean check = true;

		if (preferences.contains("lastOpenDate")) {
			Date lastOpenDate = new Date(preferences.getLong(
					"lastOpenDate", 0));
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, -7);
			// True when the last open is at or after now minus seven days, or when none is stored;
			// opened eight days ago gives false and no update runs.
			check = lastOpenDate.compareTo(c.getTime()) > -1;
		}

		return check;
	}
	
	private void doUpdatePerguntas(List<TOSDMPergunta> perguntas) {
		App app = (App) getApplicationContext();
	    DatabaseHelper db = app.getDataManager().getDatabaseHelper();
	    
	    long rowId;
	    Date lastUpdate = null;
	    
		for (TOSDMPergunta pergunta: perguntas) {
	    	// The last item's timestamp, not the largest one, becomes the next request's starting
	    	// point.
	    	lastUpdate = pergunta.getDataHoraAtualizacao();
	    	
	    	if (pergunta.getAcao().equals("I")) {
	    		// The id and the correct-answer index are narrowed to int for the database helper.
	    		rowId = db.insertPergunta((int)pergunta.getPerguntaId(), pergunta.getPergunta(), pergunta.getResposta1(), pergunta.getResposta2(), pergunta.getResposta3(), pergunta.getResposta4(), (int)pergunta.getCerta(), pergunta.getTipo(), pergunta.getMateria());
	    		Log.i("PelveRex", "update "+rowId);
	    	} else if (pergunta.getAcao().equals("E")) {
	    		db.deletePergunta((int)pergunta.getPerguntaId());
	    	} else if (pergunta.getAcao().equals("A")) {
	    		// changed questions are not applied
	    	}
	    }
		
		// An empty list leaves lastUpdate null, so neither the timestamp nor the count changes.
		if (lastUpdate != null) {
			// Kept with seconds, unlike the day-only format, and sent back as the since-value on
			// the next request.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("dataHoraAtualizacao", dateFormat.format(lastUpdate));
			// Every item counts toward the daily cap, including deletions and ignored changes.
			editor.putInt("qtAtualiza", preferences.getInt("qtAtualiza", 0)+perguntas.size());
			editor.commit();
		}
	}
}
