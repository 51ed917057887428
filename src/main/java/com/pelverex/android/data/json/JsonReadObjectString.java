/*
 * Parses a JSON string into a new instance of the given class, using a fresh Gson each call.
 */
package com.pelverex.android.data.json;

import com.google.gson.Gson;

public class JsonReadObjectString {

	public static Object readStringToObject(String json, Class<?> classe) {
		return new Gson().fromJson(json, classe);
	}

}
