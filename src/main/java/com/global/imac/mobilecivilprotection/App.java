/*
 * Application entry point that turns on Hilt dependency injection for the whole app.
 */
package com.global.imac.mobilecivilprotection;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
}
