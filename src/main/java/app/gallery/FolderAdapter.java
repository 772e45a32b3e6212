/*
 * An ArrayAdapter that shows a list of file paths as thumbnail tiles, with images loaded through
 * Glide. Selection state is shared: a static selectionMode flag plus the static
 * CreationActivity.pendingPaths list. A long press turns selection on, and clicks then toggle
 * paths in that list. Outside selection mode, a click either opens ShareActivity, when sourceType
 * is "Status_Type", or sends a VIEW intent to another app. When ads are enabled at construction,
 * an interstitial is loaded; InterstitialLoadListener stores it in interstitialAd and
 * InterstitialCallback clears it again, and the share path shows it after a two-second dialog.
 */
package app.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;
import com.drarebex.cam.function1.activity.CreationActivity;
import com.drarebex.cam.function1.activity.MyViews1;
import com.drarebex.cam.function1.activity.ShareActivity;

import java.io.File;
import java.util.ArrayList;

import state.OpenState;

import ads.AdRequest;
import ads.FullScreenAd;

public final class FolderAdapter extends ArrayAdapter<String> {
    public Activity activity;
    /**
     * 0 means normal clicks and 1 means selection. Because the field is static, every
     * FolderAdapter instance shares one mode.
     */
    public static int selectionMode = 0;
    public ArrayList<String> files ;
    public FullScreenAd interstitialAd;
    /**
     * Holds the pending two-second delay before the share screen opens; onFinish cancels it and
     * sets it back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * "Status_Type" routes clicks to ShareActivity; any other value opens the file in an external
     * app.
     */
    public String sourceType;
    /**
     * "Videos" or "Images" chooses how thumbnails load, and the value is also sent to
     * ShareActivity as the "type" extra.
     */
    public String folderType;

    public FolderAdapter(Activity activity,ArrayList<String> files, String type, String sourceType) {
        // The same list goes to the base class, so its count and items follow files.
        super(activity, R.layout.folder_scene5, files);
        new ArrayList<String>();
        this.activity = activity;
        this.files = files;
        this.sourceType = sourceType;
        this.folderType = type;
        // The ad is requested only if MyViews1.isEnabled is true when the adapter is built. The
        // load is asynchronous, and interstitialAd stays null until
        // InterstitialLoadListener.onAdLoaded runs.
        if(MyViews1.isEnabled) {
            MobileAds.initialize(this.activity, new AdCallbackAdapter());
            final AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest request =  new AdRequest(builder);
            Context context = this.activity;
            FullScreenAd.load(context, context.getResources().getString(R.string.admob_interstial_main), request, new InterstitialLoadListener(this));
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise inflates a new row with no parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.folder_scene5, null);
        }
        final ImageView checkView = convertView.findViewById(R.id.creationItem3);
        final ImageView thumbView = convertView.findViewById(R.id.creationItem4);
        final ImageView iconView = convertView.findViewById(R.id.creationItem5);
        final RelativeLayout itemLayout = convertView.findViewById(R.id.creationItem1);
        final RelativeLayout borderLayout = convertView.findViewById(R.id.creationItem2);
        final int heightPixels = this.activity.getResources().getDisplayMetrics().heightPixels;
        final int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        // Sizes are scaled from a 1080x1920 reference, with integer division. On a 720-pixel-wide
        // screen the tile is 498*720/1080 = 332 by 696*720/1080 = 464. Both sides use the width,
        // so the tile keeps its aspect ratio on any screen.
        final ViewGroup.MarginLayoutParams mp = new RelativeLayout.LayoutParams(498 * widthPixels / 1080, 696 * widthPixels / 1080);
        // The top margin scales with height instead: on a 1280-pixel-tall screen, 25*1280/1920 =
        // 16.
        mp.setMargins(0, 25 * heightPixels / 1920, 0, 0);
        borderLayout.setLayoutParams(mp);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final String s = this.files.get(position);
        final File file = new File(s);
        final String folderType = this.folderType;
        RequestBuilder<Drawable> loader = null;
        // A switch on a null folderType throws NullPointerException. Any value other than the two
        // cases sets no icon and loads no thumbnail.
        switch (folderType) {
            case "Videos": {
                iconView.setImageResource(R.drawable.selector_views_stroke1);
                // Videos are loaded from the raw path string. Images (below) go through a
                // FileProvider content URI, which requires the file to be under the provider's
                // configured paths.
                loader = Glide.with(this.activity).load(s);
                loader.into(thumbView);
                break;
            }
            case "Images": {
                iconView.setImageResource(R.drawable.selector_views_stroke1);
                RequestManager requestManager = Glide.with(this.activity);
                Uri uri = FileProvider.getUriForFile(this.activity.getApplicationContext(), this.activity.getPackageName() + ".provider", file);
                loader = requestManager.load(uri);
                loader.into(thumbView);
                break;
            }
        }
        // Unselected paths have their check image cleared. Selected paths get it set again,
        // since a recycled row may have had it cleared.
        if (FolderAdapter.selectionMode == 1) {
            if (!CreationActivity.pendingPaths.contains(s)) {
                checkView.setImageResource(0);
            } else {
                checkView.setImageResource(R.drawable.selector_views_stroke1);
            }
            checkView.setVisibility(View.VISIBLE);
        }
        else {
            checkView.setVisibility(View.GONE);
        }
        // A new listener is made on each getView, so it captures this binding's path and check
        // view, even when the row is recycled.
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // In selection mode a click toggles the path. Removal also clears the check image
                // right away, then every row is rebound.
                if (FolderAdapter.selectionMode == 1) {
                    if (!CreationActivity.pendingPaths.contains(s)){
                        CreationActivity.pendingPaths.add(s);
                    }
                    else {
                        CreationActivity.pendingPaths.remove(s);
                        checkView.setImageResource(0);
                    }
                    notifyDataSetChanged();
                }
                else {
                    // Set before either branch, so it is 1 whether the file goes to ShareActivity
                    // or to an external app.
                    OpenState.openMode = 1;
                    if (sourceType.equals("Status_Type")) {
                        try {
                            // Counts status opens. From the seventh on, isEnabled is forced true
                            // on every click, even after onFinish resets it, e.g. count 8 >= 7
                            // enables it again. Before that, it stays as it was.
                            MyViews1.launchCount = MyViews1.launchCount + 1;
                            if (MyViews1.launchCount >= 7) {
                                MyViews1.isEnabled = true;
                            }
                            if (MyViews1.isEnabled) {
                                // Without a network, ShareActivity opens directly and isEnabled is
                                // left true.
                                if (MyViews1.isNetworkAvailable(activity)) {
                                    final ProgressDialog show = ProgressDialog.show(activity, "", "Showing Ads...", true);
                                    // Neither the back key nor an outside touch can dismiss the
                                    // dialog, so it stays until the timer ends.
                                    show.setCancelable(false);
                                    show.setCanceledOnTouchOutside(false);
                                    show.show();
                                    // Shows the loading dialog briefly, then opens the share screen and the interstitial
                                    FolderAdapter.this.countDownTimer = new CountDownTimer(2000L, 1000L) {
                                        @Override
                                        public void onFinish() {
                                            if (FolderAdapter.this.countDownTimer != null) {
                                                FolderAdapter.this.countDownTimer.cancel();
                                                FolderAdapter.this.countDownTimer = null;
                                            }
                                            if (show.isShowing()) {
                                                show.cancel();
                                            }
                                            MyViews1.isEnabled = false;
                                            final Intent intent = new Intent(activity, ShareActivity.class);
                                            intent.putExtra("path", s);
                                            intent.putExtra("type", FolderAdapter.this.folderType);
                                            activity.startActivity(intent);
                                            if (FolderAdapter.this.interstitialAd != null) {
                                                FolderAdapter.this.interstitialAd.show(activity);
                                            }
                                        }

                                        @Override
                                        public void onTick(final long n) {
                                        }
                                    };
                                    FolderAdapter.this.countDownTimer.start();
                                    // Ends the click here; the share screen opens later from
                                    // onFinish.
                                    return;
                                }
                                final Intent intent2 = new Intent(activity, ShareActivity.class);
                                intent2.putExtra("path", s);
                                intent2.putExtra("type", FolderAdapter.this.folderType);
                                activity.startActivity(intent2);
                                return;
                            }
                            else {
                                final Intent intent3 = new Intent(activity, ShareActivity.class);
                                intent3.putExtra("path", s);
                                intent3.putExtra("type", FolderAdapter.this.folderType);
                                activity.startActivity(intent3);
                            }
                        }
                        catch (Exception ex2) {
                            // Any exception from the share branch is rethrown unchecked, so it
                            // propagates out of onClick.
                            throw new RuntimeException(ex2);
                        }
                    }
                    else {
                        // Allows file URIs to be handed to other apps
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
                            }
                            catch (Exception ex3) {
                                ex3.printStackTrace();
                            }
                        }
                        // Derives the URI and MIME type the same way FileOpenClickListener.onClick
                        // does; only the toast text differs.
                        final File file = new File(s);
                        final MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        final Intent intent4 = new Intent("android.intent.action.VIEW");
                        final Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file);
                        String substring = file.toString();
                        if (substring.indexOf("?") > -1) {
                            substring = substring.substring(0, substring.indexOf("?"));
                        }
                        String extension = null;
                        if (substring.lastIndexOf(".") != -1) {
                            String substring2 = substring.substring(substring.lastIndexOf(".") + 1);
                            if (substring2.indexOf("%") > -1) {
                                substring2 = substring2.substring(0, substring2.indexOf("%"));
                            }
                            if (substring2.indexOf("/") > -1) {
                                substring2 = substring2.substring(0, substring2.indexOf("/"));
                            }
                            extension = substring2.toLowerCase();
                        }
                        intent4.setDataAndType(uri, singleton.getMimeTypeFromExtension(extension));
                        // The read grant lets the viewer open the content URI.
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(intent4);
                        }
                        catch (ActivityNotFoundException ex4) {
                            Toast.makeText(activity, "There's no support for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        thumbView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // Enters selection mode for every FolderAdapter, because the field is static. Adds
                // the path without toggling it, and consumes the press so no click follows.
                FolderAdapter.selectionMode = 1;
                if (!CreationActivity.pendingPaths.contains(s)) {
                    CreationActivity.pendingPaths.add(s);
                }
                notifyDataSetChanged();
                return true;
            }
        });
        // The row is returned with its listeners bound to the current position's path.
        return convertView;
    }
}
