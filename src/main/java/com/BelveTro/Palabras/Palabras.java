/*
 * Application subclass that saves the application context in a static field during onCreate, so
 * getAppContext returns null until then.
 */
package com.BelveTro.Palabras;

import android.app.Application;
import android.content.Context;

public class Palabras extends Application {
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}
}
