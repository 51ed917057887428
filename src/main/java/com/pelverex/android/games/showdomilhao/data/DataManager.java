package com.pelverex.android.games.showdomilhao.data;

import android.content.Context;

import java.io.IOException;

/**
 * Holds the game's database: copied from the assets on the first start, then opened.
 */
public class DataManager {

	private DatabaseHelper databaseHelper;

	public DataManager(Context context) {
		databaseHelper = new DatabaseHelper(context);
		try {
			databaseHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		databaseHelper.openDataBase();
	}

	public DatabaseHelper getDatabaseHelper() {
		return databaseHelper;
	}

}
