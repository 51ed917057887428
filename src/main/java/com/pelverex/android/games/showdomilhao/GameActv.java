/*
 * Main game activity. It records when the app was opened, reads the audio setting, runs a 60 fps
 * landscape engine, loads shared resources, shows a splash scene and moves to the menu scene two
 * seconds later. Scenes share game state with it through public fields and the preferences object.
 * The player-name, rating and update dialogs are shown through runOnUiThread, so code on the
 * engine thread can call them. The preference keys it reads or writes are lastOpenDate, audio,
 * qtJogo, atualiza, nome and email.
 */
package com.pelverex.android.games.showdomilhao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.pelverex.android.data.actv.ActvLogin;
import com.pelverex.android.data.actv.ActvPrincipal;
import com.pelverex.android.games.showdomilhao.extras.WindowValendo2;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.update.ServiceUpdate;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;

public class GameActv extends BaseGameActivityAdv {
	
	private Camera camera;

	private ResourcesManager resourcesManager;
	/**
	 * Set to MIL when the player confirms a name, just before the theme scene loads.
	 */
	public WindowValendo2.Valor valor;
	/**
	 * Reset to 1 together with valor when a new game starts from the name dialog.
	 */
	public int valorAtual;
	public int perguntaId;
	public List<String> materias;
	/**
	 * Starts as true and is then replaced by the audio preference in onCreate, which also defaults
	 * to true.
	 */
	public boolean audioOn = true;
	private Dialog dialog;
	/**
	 * Assigned in onCreate; the dialog handlers and doClickAdd read it, so none of them may run
	 * before onCreate.
	 */
	public SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate runs first so the tablet flag is read and the view is built before any
		// preference work.
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		// Stores the current time in milliseconds under lastOpenDate; commit writes it at once.
		editor.putLong("lastOpenDate", new Date().getTime());
		editor.commit();
		audioOn = preferences.getBoolean("audio", true);
		// Built once here and reused by every later loadNewPlayerName call.
		this.dialog = onCreateDialog(savedInstanceState);
		GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.rgb(0, 0, 254), Color.rgb(0, 1, 105) });
		getWindow().setBackgroundDrawable(grad);
		// The update question is asked only when qtJogo is above 5 (6 qualifies, 5 does not) and
		// no atualiza answer is stored yet. Either button stores one, so the question is never
		// repeated.
		if (preferences.getInt("qtJogo", 0)>5 && !preferences.contains("atualiza")){
			showDialogAtualizaoAutomatica();
		}
		Intent i = new Intent(this, ServiceUpdate.class);
		// ServiceUpdate is started on every create, whatever the atualiza answer.
		startService(i);
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean retorno;
    	
    	// The settings item opens ActvConfigs; any other item goes to the default handling.
    	if(item.getItemId()==R.id.menu_settings){
    		final Intent registro = new Intent(this, ActvConfigs.class);
    		startActivity(registro);
    		retorno = true;
    	}
    	else
    		retorno = super.onOptionsItemSelected(item);
    	
        return retorno;
    }

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers ResourcesManager's fixed width and height, and FillResolutionPolicy
		// stretches that area to fill the screen.
		camera = new BoundCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		// The manager gets the engine, activity, camera and buffer manager before the instance is
		// fetched. The finished callback then lets AndEngine go on to onCreateScene and then
		// onPopulateScene.
		ResourcesManager.prepareManager(mEngine, this, camera,
				getVertexBufferObjectManager());
		resourcesManager = ResourcesManager.getInstance();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);

	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// One-shot timer: it unregisters itself on its first tick, so after two seconds of splash
		// the menu scene is created only once.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();

			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isGameLoaded keeps scene calls from running before the engine has finished loading.
		if (this.isGameLoaded()) {
			SceneManager.getInstance().onPause();
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		System.gc();
		if (this.isGameLoaded()) {
			SceneManager.getInstance().onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.isGameLoaded()) {
			// Ends the whole process once the game has loaded, so singletons such as SceneManager
			// and ResourcesManager start fresh on the next launch.
			System.exit(0);
		}
	}

	public void loadNewPlayerName() {
		runOnUiThread(new Runnable() {
		
			@Override
			public void run() {

				// The lookup comes after show because an AlertDialog attaches the view given by
				// setView only when it is created or shown. The field is filled with the last
				// saved name, or empty if none is saved.
				dialog.show();

				final EditText username = (EditText) dialog
						.findViewById(R.id.username);
				username.setText(preferences.getString("nome", ""));

			}
		});

	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		LayoutInflater inflater = GameActv.this.getLayoutInflater();

		builder.setView(inflater.inflate(R.layout.dialog_nome, null))
				.setPositiveButton(R.string.jogar,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Saves the typed name under nome, resets the prize to MIL and
								// valorAtual to 1, then loads the theme scene. The cancel button
								// does nothing.
								EditText username = (EditText) ((Dialog) dialog)
										.findViewById(R.id.username);
								SharedPreferences.Editor editor = preferences
										.edit();
								editor.putString("nome", username
										.getEditableText().toString());
								editor.commit();
								valor = WindowValendo2.Valor.MIL;
								valorAtual = 1;
								SceneManager.getInstance().loadTemasScene(
										mEngine);
							}
						})
				.setNegativeButton(R.string.cancelar,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		return builder.create();
	}

	
	public void showDialogAvalie(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActv.this);
				builder.setMessage("Você poderia avaliar nosso jogo com 5 estrelas?")
					   .setPositiveButton("Sim, quero avaliar :D", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	    // Yes opens the game's store page with ACTION_VIEW; no only
					        	    // closes the dialog.
					        	    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelverex.android.games.showdomilhao"));
					                startActivity(i);
					           }
					       })
					   .setNegativeButton("Não quero avaliar :(", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                // User cancelled the dialog
					           }
					       });
				Dialog d = builder.create();
				d.show();
			}
		});
	}

	public void showDialogAtualizaoAutomatica(){
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActv.this);
				builder.setMessage("Gostaria de receber automaticamente as atualizações das perguntas?")
				.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Either answer is written under atualiza, and the stored key stops
						// onCreate from asking again.
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("atualiza", true);
						editor.commit();
					}
				})
				.setNegativeButton("Não", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("atualiza", false);
						editor.commit();
					}
				});
				Dialog d = builder.create();
				d.show();
			}
		});

	}

	public void doClickAdd() {
		Intent intent;
		// If an email is stored, ActvLogin opens with that email as an extra; otherwise
		// ActvPrincipal opens.
		if (!preferences.getString("email", "").equals("")){
			intent = new Intent(this, ActvLogin.class);
			intent.putExtra("email", preferences.getString("email", ""));
		}
		else
		intent = new Intent(this, ActvPrincipal.class);
		startActivity(intent);
		
	}

	public void showActvConfig() {
		// Opens the same settings screen as the menu item, posted to the UI thread so code on the
		// engine thread can call it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final Intent registro = new Intent(GameActv.this,
						ActvConfigs.class);
				startActivity(registro);

			}
		});
	}

}
