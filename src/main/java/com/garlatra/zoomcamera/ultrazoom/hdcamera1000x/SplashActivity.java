/*
 * Splash screen that initializes mobile ads, starts a consent update through the shared
 * AdsManager, and loads an interstitial while a 4-second countdown fills a progress bar. When the
 * countdown ends, the progress layout gives way to a start text, and the interstitial load is
 * retried if no ad has arrived. Tapping the text shows a non-cancelable dialog and starts a
 * SplashTimer when a network is available. Otherwise it goes straight to PermissionActivity in a
 * fresh task. An UpdateDataReceiver is registered for a local action between onResume and onPause.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.drarebex.cam.function1.activity.MyViews1;
import com.drarebex.cam.function1.activity.PermissionActivity;

import minenor.ConsentRefreshListener;
import minenor.SplashTimer;

import ads.AdRequest;
import ads.FullScreenAd;
import ads.LoadedAd;

public class SplashActivity extends Activity {
    public CountDownTimer timer;
    public ProgressBar progressBar;
    public RelativeLayout startLayout;
    public TextView startText;
    public SplashTimer adTask;
    public AdsManager adManager;
    /**
     * The load callback sets this. It is cleared by a failed load and by AdDismissCallback after
     * the ad is dismissed or fails to show, so null means no ad is ready.
     */
    public FullScreenAd interstitialAd;
    public final UpdateDataReceiver updateReceiver = new UpdateDataReceiver();
    /**
     * Starts at 10 and grows by 5 on each timer tick.
     */
    public int progress = 10;

    public final void loadInterstitial() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        // The ad unit id comes from a string resource. The callback arrives later, so
        // interstitialAd stays null until it runs.
        FullScreenAd.load(this, getResources().getString(R.string.admob_interstial_first), adRequest, new FullScreenAd.LoadCallback() {
            @Override
            public final void onAdLoaded(Object obj) {
                FullScreenAd interstitial = (FullScreenAd) obj;
                interstitialAd = interstitial;
                // Attaching the callback at load time lets a dismissal or a failed show clear
                // interstitialAd.
                interstitial.setFullScreenContentCallback(new AdDismissCallback(SplashActivity.this));
            }

            @Override
            public final void onAdFailedToLoad(LoadedAd loadedAd) {
                interstitialAd = null;
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_trip);
        try {
            // Any exception during ad or consent setup is rethrown unchecked, so onCreate fails
            // instead of continuing.
            MobileAds.initialize(this, new MobileAdsInitListener());
            Context applicationContext = getApplicationContext();
            // The manager is built from the application context and kept in a static field, so
            // later SplashActivity instances reuse it.
            if (AdsManager.instance == null) {
                AdsManager.instance = new AdsManager(applicationContext);
            }
            AdsManager adsManager = AdsManager.instance;
            this.adManager = adsManager;
            adsManager.loadAd(this, new ConsentRefreshListener(this));
            // The result of canRequestAds is not used.
            this.adManager.adsClient.canRequestAds();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The interstitial load starts right after the consent update is queued, without waiting
        // for its result.
        loadInterstitial();
        startLayout = findViewById(R.id.relAppStart);
        startText = findViewById(R.id.txtAppStart);
        progressBar = findViewById(R.id.mProgressBar1);
        // The progress layout shows, and the start text is hidden until the timer ends.
        startLayout.setVisibility(View.VISIBLE);
        startText.setVisibility(View.GONE);
        // The timer runs for 4000 ms and ticks about every 800 ms, so roughly five ticks each add
        // 5 to progress before onFinish runs.
        this.timer = new CountDownTimer(4000L, 800L) {
            @Override
            public void onFinish() {
                // Clears the field so that a finished timer is no longer referenced.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                startLayout.setVisibility(View.GONE);
                startText.setVisibility(View.VISIBLE);
                // A retry happens only when no ad has loaded yet or the first load failed. A first
                // load that is still pending and later succeeds simply overwrites interstitialAd.
                if (interstitialAd == null) {
                    loadInterstitial();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                progress += 5;
                progressBar.setProgress(progress);
            }
        }.start();
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MyViews1.isNetworkAvailable(SplashActivity.this)) {
                        ProgressDialog progressDialog = ProgressDialog.show(SplashActivity.this, "", "Showing Ads...", true);
                        // Back and outside touches cannot close the dialog, so closing it is left
                        // to code that holds it, such as the SplashTimer it is passed to.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        adTask = new SplashTimer(SplashActivity.this, progressDialog);
                        adTask.start();
                        return;
                    }
                    // Without a network, no ad is attempted and the app moves on at once; NEW_TASK
                    // with CLEAR_TASK makes PermissionActivity the root of a new task.
                    Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
        });
    }

    @Override
    public final void onPause() {
        // Unregister the receiver from the local broadcast manager
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
        // Unregistering here pairs with the registration in onResume, so the receiver is active
        // only while this screen is in the foreground.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only local broadcasts whose action matches this string reach updateReceiver.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // Register the receiver with the local broadcast manager
        // onPause must run before the next resume, or the receiver is listed twice for the action.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, filter);
    }
}
