/*
 * Launch activity that routes straight to the right home screen. onCreate finds the toolbar views
 * and has LaunchPresenter build the target intent from the launch extras. navigate starts that
 * intent and finishes this activity. While resumed, a LaunchBroadcastReceiver listens for
 * registration and push broadcasts on the local broadcast manager.
 */
package com.mirozo.app.screens.mutual.launch;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirozo.app.R;
import com.mirozo.app.analytics.ScreenTracker;

public class MainActivity extends AppCompatActivity implements LaunchNavigator {

    Toolbar toolbar;
    LaunchPresenter presenter;
    FrameLayout frameContainer;
    TextView titleView;
    private BroadcastReceiver receiver;

    static {
        // Turns on AppCompat's loading of vector drawables from resources; the static block puts
        // it in effect before this activity inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity_no_bottom);

        presenter = new LaunchPresenter(getApplicationContext(), this);

        toolbar = findViewById(R.id.toolbar);
        frameContainer = findViewById(R.id.frame_container);
        titleView = findViewById(R.id.title);

        // getExtras returns null when the activity starts without extras; route then skips the
        // payload.
        presenter.route(getIntent().getExtras());

        //Receive notifications
        receiver = new LaunchBroadcastReceiver(this);
    }

    /**
     * unregisterReceiver drops both filters registered in onResume, so each resume and pause pair
     * leaves no registration behind.
     */
    @Override
    protected void onPause() {
        // unregister listeners at the activity
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * The same receiver is registered under two filters, and LaunchBroadcastReceiver tells the two
     * apart by intent action.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ScreenTracker.getInstance().trackScreen(R.string.MAIN_ACTIVITY);

        // Registering Notifications to receiver:
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));

        // register fcm listener here at the activity
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
    }

    @Override
    public void navigate(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Shows the title in the centred titleView rather than the toolbar's own title, which is
     * cleared by passing null to the superclass.
     */
    @Override
    public void setTitle(CharSequence title) {
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);
        titleView.setLayoutParams(params);
        titleView.setText(title);

        super.setTitle(null);
    }
}
