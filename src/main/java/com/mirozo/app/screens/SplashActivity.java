/*
 * Shows the splash layout, then starts a SplashThread that waits, initializes the session and
 * opens MainActivity.
 */
package com.mirozo.app.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirozo.app.R;

public class SplashActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activitysplashnew);
			// The delay and session setup run on a separate thread so the main thread stays free
			// to draw the splash.
			Thread splash_Thread = new SplashThread(SplashActivity.this);
			splash_Thread.start();
		}
}
