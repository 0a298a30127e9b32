package com.dalrodor.foodswitch.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.SessionManager;

/**
 * Shown once Kuwait has been chosen: the Kuwait logo, then the app starts again at Splash in a
 * fresh task with the new country. The restart is recorded, so the launcher alias is switched
 * once, when this process goes to the background (FoodSwitchApp).
 */
public class KWSplashScreenActivity extends AppCompatActivity {

    private static final int SPLASH_TIME_OUT = 3000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        findViewById(R.id.george_logo_layout).setVisibility(View.GONE);
        findViewById(R.id.kfas_logo_layout).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.logo)).setImageResource(R.drawable.dasmans_logo);
        new SessionManager(this).setPassRestart();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(KWSplashScreenActivity.this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
