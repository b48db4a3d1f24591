/*
 * Receives the start intent built by LaunchPresenter; MainActivity starts it and then finishes
 * itself.
 */
package com.mirozo.app.screens.mutual.launch;

import android.content.Intent;

public interface LaunchNavigator {
    void navigate(Intent intent);
}
