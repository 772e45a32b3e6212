/*
 * Shows an exit screen with close, restart and rate buttons and a horizontal list of apps.
 * onCreate wires the buttons and sets up the list. It passes MyViews1.encodedPayload through
 * ReferrerReceiver.decrypt to get a base URL and, when a network is available, starts AdsLoadTask.
 * The task downloads a JSON file under that base, shuffles every entry except the first two, and
 * copies three string fields per entry into ExitList's static lists. onPostExecute then attaches
 * an AdsListAdapter to the list.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.JsonFetcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.ExitList;
import com.drarebex.cam.function1.activity.MyViews1;
import com.drarebex.cam.function1.activity.SlashActivity;

import androidx.appcompat.app.AppCompatActivity;

import guy4444.smartrate.SmartRate;

import minenor.AdsListAdapter;
import minenor.ReferrerReceiver;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity {
    public RecyclerView appsList;
    public AdsListAdapter appsAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView closeButton;
    public ImageView slashButton;
    public ImageView rateButton;
    /**
     * Stays null if decrypt throws, because that exception is swallowed; the fetch URL then begins
     * with the text "null".
     */
    public String adsBaseUrl;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitactivity);

        closeButton = findViewById(R.id.mineNor8);
        slashButton = findViewById(R.id.mineNor9);
        rateButton = findViewById(R.id.mineNor3);

        try {
            // Concatenating with "" turns encodedPayload into its String form, which is "null"
            // when it is null.
            adsBaseUrl = ReferrerReceiver.decrypt(MyViews1.encodedPayload + "");
        } catch (Exception ignored) {
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitActivity.this.finish();
            }
        });
        slashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"InlinedApi"})
            public void onClick(View view) {
                Intent intent = new Intent(ExitActivity.this, SlashActivity.class);
                // NEW_TASK with CLEAR_TASK starts SlashActivity as the root of a fresh task and
                // clears the existing one; finish() also ends this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ExitActivity.this.startActivity(intent);
                ExitActivity.this.finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception from showing the rating dialog is rethrown unchecked, which
                    // ends the click with a crash instead of being ignored.
                    SmartRate.Rate(ExitActivity.this, "Rate Us", "Share your thoughts on this app with others.", "Submit", "Possibly next time", "Thank you for the input", Color.parseColor("#26A69A"), 4);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        try {
            appsList = findViewById(R.id.mineNor6);
            layoutManager = new LinearLayoutManager(getApplicationContext());
            appsList.setLayoutManager(layoutManager);
            // This second manager replaces the vertical one set just above; false means not
            // reversed.
            LinearLayoutManager horizontalManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
            appsList.setLayoutManager(horizontalManager);
            // Without a network, no task runs and the list never gets an adapter, so it shows
            // nothing.
            if (MyViews1.isNetworkAvailable(getApplicationContext())) {
                new AdsLoadTask().execute();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fills ExitList.icons, ExitList.names and ExitList.links in step, so index n in each list
     * comes from the same JSON entry.
     */
    public final class AdsLoadTask extends AsyncTask<String, Void, Void> {
        /**
         * Null until doInBackground parses the response; it holds the same array that gets
         * shuffled in place.
         */
        public JSONArray applications = null;

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Void doInBackground(String... strArr) {
            JsonFetcher jsonParser = new JsonFetcher();
            try {
                // The path is appended directly to adsBaseUrl, with no separator added.
                JSONObject json = jsonParser.fetch(adsBaseUrl + "ads/adsfile.json");
                // The lists are replaced before parsing. A null response leaves them empty, and a
                // JSON error leaves them holding only the entries read before it, never data from
                // an earlier run.
                ExitList.icons = new ArrayList<>();
                ExitList.names = new ArrayList<>();
                ExitList.links = new ArrayList<>();
                if (json != null) {
                    applications = json.getJSONArray("Applications");
                    Random rnd = new Random();
                    // Shuffle every entry after the first two, which keep their places
                    for (int i = applications.length(); --i >= 2; ) {
                        // j is drawn from 2 through i inclusive. Example: with 5 entries, i runs
                        // 4, 3, 2; at i=4, nextInt(3) gives 0 to 2, so j is 2 to 4. With fewer
                        // than 3 entries the loop does not run.
                        int j = 2 + rnd.nextInt(i + 1 - 2);
                        Object object = applications.get(j);
                        applications.put(j, applications.get(i));
                        applications.put(i, object);
                    }
                    // Each of Icon1, Name1 and PkgName1 is required; a missing one throws
                    // JSONException and stops copying at that entry.
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject entry = applications.getJSONObject(i);
                        ExitList.icons.add(entry.getString("Icon1"));
                        ExitList.names.add(entry.getString("Name1"));
                        ExitList.links.add(entry.getString("PkgName1"));
                    }
                    return null;
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                // The error is only printed, and onPostExecute still runs with whatever the lists
                // hold.
                return null;
            }
        }

        @Override
        public final void onPostExecute(Void unused) {
            // AsyncTask runs this on the main thread, where views may be changed, while
            // doInBackground runs on a worker thread. The adapter is set even when the fetch
            // returned nothing.
            appsAdapter = new AdsListAdapter(ExitActivity.this);
            appsList.setAdapter(appsAdapter);
        }
    }
}
