package com.mirozo.app.screens;

import android.content.Intent;

import com.mirozo.app.database.SessionManager;
import com.mirozo.app.screens.mutual.launch.MainActivity;

class SplashThread extends Thread {
    final SplashActivity activity;

    SplashThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 2000 ms keeps the splash up for at least 2 s. The session is initialized on this
            // thread before MainActivity starts.
            Thread.sleep(2000);
            SessionManager.getInstance().initialize();
            // A splash that was left or rotated away during the delay opens nothing.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Intent intent = new Intent(activity, MainActivity.class);
            // A tapped notification's data reaches the launcher; LaunchPresenter reads it.
            intent.putExtras(activity.getIntent());
            activity.startActivity(intent);
            activity.finish();
        } catch (InterruptedException e) {
            // An interrupt during the sleep skips setup and navigation, leaving the splash screen
            // open.
            e.printStackTrace();
        }

    }

}
