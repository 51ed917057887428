/*
 * In onCreate, before any activity runs, builds a top-to-bottom blue gradient kept in a public
 * field, and the DataManager holding the game database. Other code reaches the database through
 * getDataManager on the Application object. That getter returns null until onCreate has run.
 */
package com.pelverex.android.games.showdomilhao;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.pelverex.android.games.showdomilhao.data.DataManager;

/**
 * The application: the window background of the account screens and the game's database.
 */
public class App extends Application {

	public Drawable gradientBackground;
	private DataManager dataManager;

	@Override
	public void onCreate() {
		super.onCreate();
		gradientBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.rgb(0, 0, 254), Color.rgb(0, 1, 105) });
		dataManager = new DataManager(this);
	}

	public DataManager getDataManager() {
		return dataManager;
	}

}
