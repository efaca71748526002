package com.miriza.droid.dutyfree.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

/**
 * 应用属性存储：keeps string properties (the "user.*" keys of UserPrefsUtil) across launches in
 * the "app_config" SharedPreferences file. getProperty gives null for a missing key.
 */
public class AppInitializer {
	private static AppInitializer instance;
	private final SharedPreferences prefs;

	private AppInitializer(Context context) {
		prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	/**
	 * Called by MyApplication.onCreate with the Application.
	 */
	public static void init(Context context) {
		instance = new AppInitializer(context);
	}

	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			init(context.getApplicationContext());
		}
		return instance;
	}

	public void setProperties(Properties props) {
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : props.stringPropertyNames()) {
			editor.putString(key, props.getProperty(key));
		}
		editor.commit();
	}

	public void removeProperties(String... keys) {
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : keys) {
			editor.remove(key);
		}
		editor.commit();
	}

	public String getProperty(String key) {
		return prefs.getString(key, null);
	}
}
