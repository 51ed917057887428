/*
 * Builds both endpoint URLs from the base url once, when the class loads, so reassigning url later
 * does not change them.
 */
package com.pelverex.android.data;

public class Configs {

	public static String url = System.getProperty("pelverex.url", "http://203.0.113.1/");
	public static String urlUsuario = url + "SSysUsuario"; 
	public static String urlPergunta = url + "SSDMPergunta"; 
	
}
