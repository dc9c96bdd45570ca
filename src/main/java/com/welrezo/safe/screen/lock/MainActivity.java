/*
 * Builds the settings screen: it shows a banner ad and a StartApp splash, shows each stored
 * preference as a toggle image or a selection background, and writes each change back through
 * PreferenceData when the user taps. All listeners are attached once in onCreate. The screen's
 * starting state is read from PreferenceData there, and after that each tap updates the view and
 * the preference together. The main toggle also starts or stops MyService. The StartAppAd created
 * in onCreate receives the back, pause and resume callbacks.
 */
package com.welrezo.safe.screen.lock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrezo.safe.screen.lock.constants.PreferenceData;
import com.welrezo.safe.screen.lock.service.MyService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

    ImageView btn, enableSound;

    TextView  setPassword, moreApps, setPoints;

    TextView txtGate, txtAnalog, txtDigital;
    RelativeLayout rel;
    RelativeLayout img_layout;
    RelativeLayout option_layout;


    private LinearLayout adLayout;
    private AdView adview;
    /**
     * Records what the next tap on the main toggle does: true means switch on. It is set from the
     * stored enable flag in onCreate and flipped by each tap, so it stays the inverse of that
     * flag.
     */
    boolean btnEnable;
    boolean btnVibration;
    boolean btnSound;
    private StartAppAd startAppAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.showSplash(this,savedInstanceState);

        // A window feature must be requested before setContentView; Android throws if content was
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
        // Creates the StartAppAd that onBackPressed, onPause and onResume forward to, so it must
        // run here before any of those callbacks.
        initAds();

        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = (LinearLayout)findViewById(R.id.adLayout);
        adLayout.addView(adview);
        adview.loadAd(new AdRequest.Builder().build());

        // The banner is loaded whatever the connection state; only its container is hidden when
        // isOnline finds no active network.
        if(isOnline()) {
            adLayout.setVisibility(View.VISIBLE);
        }
        else{
            adLayout.setVisibility(View.GONE);
        }
        enableSound = (ImageView) findViewById(R.id.enable_Sound_toggle_btn);
        if (PreferenceData.getEnableSound(getApplicationContext())) {
            enableSound.setImageResource(R.drawable.on);
        } else {
            enableSound.setImageResource(R.drawable.off);
        }

        enableSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decides from the stored value on every tap, not from the image, so the icon is
                // set to the opposite state and that state is then saved.
                if (PreferenceData.getEnableSound(getApplicationContext())) {
                    enableSound.setImageResource(R.drawable.off);
                    PreferenceData.setEnableSound(getApplicationContext(), false);
                } else {
                    enableSound.setImageResource(R.drawable.on);
                    PreferenceData.setEnableSound(getApplicationContext(), true);
                }

            }
        });

        txtGate = (TextView) findViewById(R.id.txt_gate);
        txtGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MainActivity.this, ViewPagerActivity.class);
                startActivity(i);
            }
        });

        txtAnalog = findViewById(R.id.txt_analog);
        txtDigital = findViewById(R.id.txt_digital);
        // Exactly one of the two style labels gets the selected background; a stored false means
        // digital.
        if (PreferenceData.getAnalog(getApplicationContext())) {
            txtAnalog.setBackgroundResource(R.drawable.selected);
            txtDigital.setBackgroundResource(R.drawable.un_selected);
        } else {
            txtDigital.setBackgroundResource(R.drawable.selected);
            txtAnalog.setBackgroundResource(R.drawable.un_selected);
        }

        txtAnalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceData.setAnalog(getApplicationContext(), true);

                txtAnalog.setBackgroundResource(R.drawable.selected);
                txtDigital.setBackgroundResource(R.drawable.un_selected);

            }
        });

        txtDigital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceData.setAnalog(getApplicationContext(), false);

                txtDigital.setBackgroundResource(R.drawable.selected);
                txtAnalog.setBackgroundResource(R.drawable.un_selected);

            }
        });



        btn = (ImageView) findViewById(R.id.enable_toggle_btn);


        if (PreferenceData.getEnable(getApplicationContext())) {

            btn.setImageResource(R.drawable.on);

        } else {

            btn.setImageResource(R.drawable.off);
            // next tap should switch the service on
            btnEnable = true;

        }


        setPoints = (TextView) findViewById(R.id.set_points);
        moreApps = (TextView) findViewById(R.id.more_apps);
        rel = (RelativeLayout) findViewById(R.id.set_lock_layout);

        setPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MainActivity.this, SetCodeActivity.class);
                startActivity(i);

            }
        });


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap alternates between starting and stopping MyService, and the choice
                // comes from btnEnable rather than a fresh read of the preference.
                if (btnEnable) {
                    btn.setImageResource(R.drawable.on);
                    PreferenceData.setEnable(getApplicationContext(), true);
                    Intent i = new Intent(MainActivity.this, MyService.class);
                    startService(i);
                    Toast.makeText(getApplicationContext(), "Service start", Toast.LENGTH_SHORT).show();
                    btnEnable = false;
                } else {
                    btn.setImageResource(R.drawable.off);
                    PreferenceData.setEnable(getApplicationContext(), false);
                    Intent i = new Intent(MainActivity.this, MyService.class);
                    stopService(i);
                    Toast.makeText(getApplicationContext(), "Service stop", Toast.LENGTH_SHORT).show();
                    btnEnable = true;
                }
            }

        });


        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can open the link, the exception is caught and the tap has no effect.
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });

    }


    /**
     * Calls the controller's onResume at once; the activity's own onResume calls it again right
     * after onCreate.
     */
    private void initAds() {
        startAppAd = new StartAppAd(MainActivity.this);
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        // super runs first, which finishes the activity by default; then the ad controller is told
        // about the back press.
        super.onBackPressed();
        startAppAd.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which gives false here.
     * A network that is still connecting counts as online.
     */
    public boolean isOnline( ) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
