/*
 * Shows the splash layout for two seconds on the main looper, then hands over to FirstActivity.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.renvevel.allinone.videodownloader.R;

//Launcher: shows the app's name and icon, then opens the start screen
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), 2000);
    }

    /**
     * Finishing right after starting the next screen takes the splash off the back stack, so Back
     * from the start screen does not return here.
     */
    void onSplashFinished() {
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }
}
