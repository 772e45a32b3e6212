/*
 * Previews one photo or video given by path and type, lets the user share it through Android's
 * send intent, and can ask to confirm a deletion. onCreate first sets up the same progress dialog
 * and adaptive-banner flow used by the policy screen. It then reads the "path" and "type" extras
 * and chooses image or video mode. For video it starts playback and a 10 ms ticker that refreshes
 * the elapsed time, total time and seek bar. mediaFile, mediaPath and mediaType are set in
 * onCreate and read later by the click handlers. onPause freezes the video on a stored frame, and
 * onDestroy stops the ticker and the banner.
 */
package com.drarebex.cam.function1.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.AdListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.LoadedAd;
import ads.TestDeviceConfig;
import startup.InitListener;

import dialog.DeleteCancelListener;
import dialog.DeleteConfirmListener;

public class ShareActivity extends BaseActivity {
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Static and shared across instances; the banner listener closes whichever dialog was created
     * last.
     */
    public static ProgressDialog progressDialog;
    /**
     * Built from mediaPath in onCreate; both share branches wrap it in a FileProvider URI.
     */
    public File mediaFile;
    public String mediaPath;
    public ImageView shareImage;
    public ImageView playPauseButton;
    public LinearLayout shareButtons;
    public RelativeLayout videoLayout;
    /**
     * Created on the thread that builds the activity, so the ticker runs on the UI thread, where
     * the views can be changed.
     */
    public Handler handler = new Handler();
    public TextView deleteButton;
    public String mediaType;
    public VideoView videoView;
    /**
     * barTime shows the elapsed position and playerTime the total duration, both as mm:ss.
     */
    public TextView barTime, playerTime;
    public SeekBar seekBar;
    public RelativeLayout shareStage ;
    /**
     * A frame taken 1000 microseconds into the video, used by onPause as the VideoView background;
     * it stays null in image mode or when retrieval fails.
     */
    public Bitmap videoFrame;
    /**
     * Replaces the container's content with a new AdView for the admob_banner_50 unit and requests
     * an ad; bannerContainer must already be set.
     */
    public final void loadBanner(AdSize adSize) {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(
                R.string.admob_banner_50));
        adView.setBackgroundColor(getResources().getColor(
                android.R.color.holo_blue_light));
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.setAdSize(adSize);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(requestBuilder));
        // Only load success and load failure act, and each closes the progress dialog so the
        // screen is released either way.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadedAd listener) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }


        });
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fullscreen flag on top of the window's existing flags instead of replacing
        // them.
        getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_trip);
		// Failures in dialog or ad setup are rethrown unchecked, which ends onCreate before any
		// media views are wired up.
		try {
			progressDialog = new ProgressDialog(
					ShareActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			if (MyViews1
					.isNetworkAvailable(getApplicationContext())) {
				// Shown only when the network check passes, and dismissed by the banner listener.
				progressDialog.show();
				MobileAds
						.initialize(this, new InitListener() {
							@Override
							public void onComplete() {
							}
						});
				ArrayList<String> testDeviceIds = new ArrayList<>();

				// The test-device list passed here is empty.
				MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds, 1));

				bannerContainer = findViewById(R.id.bannerAds1);
				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				float density = outMetrics.density;

				float adWidthPixels = bannerContainer.getWidth();

				// If the ad hasn't been laid out, default to the full screen width.
				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}

				// For example, 1080 px at density 3.0 gives 360 dp; any fraction is dropped by the
				// cast.
				int adWidths = (int) (adWidthPixels / density);
				AdSize adSize = AdSize.forWidth(this, adWidths);
				// Create and load the adaptive banner ad
				loadBanner(adSize);

			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

        shareImage = findViewById(R.id.imgShare2);
        shareButtons = findViewById(R.id.linButtonShare);
        shareImage = findViewById(R.id.imgShare1);
        videoView = findViewById(R.id.shareVideoViews);

		deleteButton = findViewById(R.id.txtDELETE1);
		shareStage = findViewById(R.id.relShareStage);
		videoLayout = findViewById(R.id.relVideoSHare);
		playPauseButton = findViewById(R.id.playPauseButton);
		TextView shareButton = findViewById(R.id.txtSHARE1);


		shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any path containing "jpg" or "png" anywhere is shared as an image. Every other
                // path goes out as video through a chooser.
                if (mediaPath
                        .contains("jpg") || mediaPath.contains("png")) {

                    // The authority must match a FileProvider declared as the package name plus
                    // ".provider", otherwise getUriForFile throws.
                    Uri contentUripNew = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", mediaFile);
                    Intent socialIntent = new Intent(Intent.ACTION_SEND);
                    socialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    socialIntent.putExtra(Intent.EXTRA_STREAM, contentUripNew);
                    socialIntent.setType("image/*");

                    startActivity(socialIntent);
                } else {
                    // Videos go through a chooser titled "Share Video", while images go straight
                    // to startActivity and the system picks the target.
                    Intent videoShare = new Intent(Intent.ACTION_SEND);
                    videoShare.setType("video/*");
                    videoShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", mediaFile));
                    startActivity(Intent.createChooser(videoShare, "Share Video"));
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    AlertDialog.Builder alert_box2 = new AlertDialog.Builder(ShareActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                    alert_box2.setMessage("Are you sure want to delete this item?");
                    alert_box2.setCancelable(true);
                    // DeleteConfirmListener receives this activity and handles "Yes"; "No" goes to
                    // DeleteCancelListener.
                    alert_box2.setPositiveButton("Yes", new DeleteConfirmListener(ShareActivity.this));
                    alert_box2.setNegativeButton("No", new DeleteCancelListener());
                    AlertDialog alert2 = alert_box2.create();
                    alert2.show();
                    // The buttons exist only after show(), which is why the colors are set here;
                    // before that, getButton returns null.
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.element_black));
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.element_black));
                } catch (Exception e) {
                }

            }
        });




        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;

        // Sizes the play/pause button against a 1080 by 1920 reference: on a 720 by 1280 screen,
        // 720*100/1080 and 1280*100/1920 both give 66 pixels. The division is on integers, so
        // remainders are dropped.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (width * 100 / 1080), (int) (height * 100 / 1920));
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        playPauseButton.setLayoutParams(layoutParams1);

        Intent mainIntent = getIntent();
        // Both extras must be present: mediaPath goes to substring and mediaType to equals below,
        // and a null in either throws.
        mediaPath = mainIntent.getStringExtra("path");
        mediaType = mainIntent.getStringExtra("type");
		barTime = findViewById(R.id.txtBar1);
		playerTime = findViewById(R.id.txtPlayer);
		seekBar = findViewById(R.id.seekBarPlayer);
		// The seek bar only shows progress; the user cannot drag it.
		seekBar.setEnabled(false);
        // Takes everything before the last slash, so "/a/b/c.jpg" gives "/a/b"; for a path with no
        // slash, lastIndexOf returns -1 and substring throws.
        String containingPath = mediaPath
                .substring(
                        0,
                        mediaPath
                                .lastIndexOf("/"));

        // The delete button is made visible only for files directly inside
        // MyViews1.externalPhotoDir; for other files its visibility stays as the layout sets it.
        if (containingPath.equals(MyViews1.externalPhotoDir)) {
        	deleteButton.setVisibility(View.VISIBLE);
		}

        mediaFile = new File(mediaPath);
        if (MyViews1.isEnabled) {
        }
        // Any type other than "Images" or "Videos" leaves both layouts as inflated and starts no
        // playback.
        if (mediaType.equals("Images")) {
			videoLayout.setVisibility(View.GONE);
			shareButtons.setVisibility(View.GONE);

            // Glide loads the image asynchronously from the content URI into shareImage.
            RequestManager requestManager = Glide.with(ShareActivity.this);
            Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", mediaFile);
            requestManager
                    .load(imageUri)
                    .into(shareImage);
        } else if (mediaType.equals("Videos")) {
			shareStage.setVisibility(View.GONE);
			shareButtons.setVisibility(View.VISIBLE);
            videoView.setVideoPath(mediaFile.getPath());
            videoView
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the button goes back to play, the bar resets to 0, and
                            // the ticker is posted again so the labels keep refreshing.
                            playPauseButton.setImageResource(R.drawable.selector_views_play);
							seekBar.setProgress(0);

							handler.postDelayed(ticker, 10);
                        }
                    });
            // Playback starts at once, and updateProgress starts the ticker that reschedules
            // itself.
            videoView.start();
            updateProgress();
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(mediaFile.getPath());
                // The time argument is in microseconds, so this asks for the frame near 1 ms;
                // release frees the retriever's native resources.
                videoFrame = mediaMetadataRetriever.getFrameAtTime(1000);
                mediaMetadataRetriever.release();
            } catch (Exception e) {

                e.toString();
            }
        }
        playPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clears the still frame set by onPause so the live video surface shows again.
                videoView.setBackgroundDrawable(null);
                if (videoView.isPlaying()) {
                    videoView.pause();

                    playPauseButton.setImageResource(R.drawable.selector_views_play);


                } else {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.selector_views_pause);

                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public final void updateProgress() {
        seekBar.setMax(videoView.getDuration());
        // Minutes come from toMinutes, and seconds are the total seconds minus those minutes:
        // 75500 ms gives 1 and 75 - 60 = 15, shown as "01:15".
        barTime.setText(String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) videoView
                        .getCurrentPosition()),
                TimeUnit.MILLISECONDS
                        .toSeconds((long) videoView.getCurrentPosition())
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes((long) videoView
                                        .getCurrentPosition()))));
        playerTime.setText(String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) videoView
                        .getDuration()),
                TimeUnit.MILLISECONDS
                        .toSeconds((long) videoView.getDuration())
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes((long) videoView
                                        .getDuration()))));
        seekBar.setProgress(videoView.getCurrentPosition());
        handler.postDelayed(ticker, 10);
    }

    /**
     * Each run calls updateProgress, which posts this same runnable again, so a single post keeps
     * the loop going.
     */
    public Runnable ticker = new Runnable() {
        public void run() {
            updateProgress();
        }
    };



    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Increments the shared MyViews1.launchCount after the back navigation has been passed to
        // the framework.
        MyViews1.launchCount++;
    }

    /**
     * Removes the MediaStore row whose DATA column matches the given path; the file on disk is not
     * touched here, and a null path does nothing.
     */
    public final void deleteMedia(String selectedMediaPath) {
        if (selectedMediaPath != null) {
            File file = new File(selectedMediaPath);
            Uri fileUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Uses a suffix test, so "x.jpg" picks the image table, while a path that only
            // contains "jpg" elsewhere stays with the video table, unlike the share button's
            // contains test.
            if (selectedMediaPath.endsWith("jpg")
                    || selectedMediaPath.endsWith("png")) {
                fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            // Delete the file's media store entry
            String filePath;
            try {
                // The canonical form resolves symbolic links and "..", and the code falls back to
                // the absolute path if that resolution fails.
                filePath = file.getCanonicalPath();
            } catch (IOException e) {
                filePath = file.getAbsolutePath();
            }
            int deletedRows = getContentResolver().delete(fileUri,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
            // the entry may be stored under the absolute path instead of
            // the canonical one, so try that too.
            if (deletedRows == 0) {
                String absoluteFilePath = file.getAbsolutePath();
                // The second delete runs only when the first matched no rows and the absolute form
                // differs, so the same query is never repeated with the same argument.
                if (!absoluteFilePath.equals(filePath))
                    getContentResolver().delete(fileUri,
                            MediaStore.MediaColumns.DATA + "=?",
                            new String[]{absoluteFilePath});
            }
        }
    }



    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPause() {
        try {
            // Pausing swaps in videoFrame as a still background and resets the button to play; any
            // exception here, including one from the ad view, is swallowed.
            videoView.pause();
            videoView.setBackgroundDrawable(new BitmapDrawable(ShareActivity.this.videoFrame));
            playPauseButton.setImageResource(R.drawable.selector_views_play);
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        // super.onPause runs only after the player and banner have been paused.
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Stops the progress ticker, which otherwise posts itself every 10 ms.
        handler.removeCallbacks(ticker);
        try {
            if (adView != null) {
                // The banner is destroyed before super.onDestroy; errors are swallowed so teardown
                // always reaches super.
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
