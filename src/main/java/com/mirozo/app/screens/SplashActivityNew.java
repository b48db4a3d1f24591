/*
 * Shows the same splash layout as SplashActivity but starts no thread, so it stays on that screen.
 */
package com.mirozo.app.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirozo.app.R;

public class SplashActivityNew extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activitysplashnew);
    }
}
