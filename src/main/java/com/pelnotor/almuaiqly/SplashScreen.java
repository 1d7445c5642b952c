/*
 * Splash activity that shows the progress layout, fades it out at 3 seconds, and at 3.2 seconds
 * calls interstitialAd.d() if interstitialAd.b() is true, or else opens PlayerActivity and
 * finishes. onCreate sets the id string on interstitialAd, sends a d_2 request, and registers a
 * b_2 callback whose a() also opens PlayerActivity and finishes. The splash therefore leaves
 * either through the timer's else branch or through that callback.
 */
package com.pelnotor.almuaiqly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

public class SplashScreen extends Activity{

    com.google.android.gms.ads.j interstitialAd;

    private void startTimedSplash() {
        LinearLayout progressLayout = findViewById(R.id.lyt_progress);

        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.setAlpha(1.0f);
        /* Fade out the progress view after three seconds. */
        new Handler().postDelayed(new Runnable(){
            public void run(){
                progressLayout.animate().alpha(0f).setDuration(200);
            }
        }, 3000);

        // Runs at 3200 ms, just as the 200 ms fade that started at 3000 ms ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd.b()){
                    interstitialAd.d();
                }else{
                    /* Create an Intent that will start the Home-Screen. */
                    Intent i = new Intent(getApplicationContext(), PlayerActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 3200);

    }

    private void loadInterstitialAd(){
        // A request is sent only when both c() and b() are false, so repeated calls do not send
        // another.
        if (!interstitialAd.c() && !interstitialAd.b()) {
            com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
            interstitialAd.a(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The anonymous e.c_2 has an empty a(b_2), so the status delivered here is ignored.
        com.google.android.gms.ads.l.a(this, new com.google.android.gms.ads.e.c_2() {
            @Override
            public void a(com.google.android.gms.ads.e.b_2 status) {

            }
        });

        //Interstitial Ad
        interstitialAd = new com.google.android.gms.ads.j(SplashScreen.this);
        interstitialAd.a(getString(R.string.id_interstitial));
        loadInterstitialAd();
        // Registered after the request is sent. Its a() starts PlayerActivity in place of the
        // timer's else branch.
        interstitialAd.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                super.a();
                /* Create an Intent that will start the Home-Screen
                after Ad is closed */
                Intent i = new Intent(getApplicationContext(), PlayerActivity.class);
                startActivity(i);
                finish();
            }
        });

        startTimedSplash();
    }
}
