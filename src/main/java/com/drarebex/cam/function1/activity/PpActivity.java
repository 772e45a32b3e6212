/*
 * Shows a fixed privacy-policy text on a fullscreen screen and, when the network check passes,
 * also requests an adaptive banner ad. onCreate creates a blocking "Please wait..." dialog, starts
 * the ads SDK, works out a banner width in dp from the screen and hands it to loadBanner. The
 * listener that loadBanner attaches closes the dialog once the ad loads or fails. The policy text
 * is assigned and displayed whether or not the ad branch ran. onResume, onPause and onDestroy pass
 * the lifecycle on to adView only when a banner was actually created.
 */
package com.drarebex.cam.function1.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import text.TextBuilder;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import ads.AdListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.LoadedAd;
import ads.TestDeviceConfig;
import startup.InitListener;

public class PpActivity extends Activity {
	/**
	 * Holds the policy text assigned in onCreate; it is null before then and is set even when no
	 * ad was requested.
	 */
	public String policyText;
	/**
	 * Looked up only inside the network branch of onCreate, so it stays null when the device is
	 * offline; loadBanner needs it set before it runs.
	 */
	public FrameLayout bannerContainer;
	/**
	 * Null until loadBanner runs; the lifecycle methods check for null because offline launches
	 * never create a banner.
	 */
	public AdView adView;
	/**
	 * Static, so one dialog reference is shared by every instance of this class; a later onCreate
	 * replaces it, and the ad listener dismisses whichever dialog is current.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * Replaces whatever is in bannerContainer with a new AdView that uses the admob_banner_50 unit
	 * and the given size, then starts a request. The caller must have set bannerContainer first,
	 * which onCreate does just before calling this.
	 */
	public final void loadBanner(AdSize adSize) {
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(
				R.string.admob_banner_50));
		adView.setBackgroundColor(getResources().getColor(
				android.R.color.holo_blue_light));
		// Clearing the container first means only one banner is left in it if this method runs
		// again.
		bannerContainer.removeAllViews();
		bannerContainer.addView(adView);
		adView.setAdSize(adSize);
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		// The request comes from an empty builder, so no extra targeting or extras are attached.
		adView.loadAd(new AdRequest(requestBuilder));
		// Only the load-success and load-failure callbacks act; both close the progress dialog, so
		// the screen stops blocking whether or not an ad arrives. The other callbacks do nothing.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(LoadedAd listener) {
				// The checks skip dismissal when the dialog was never created or has already been
				// closed.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onAdImpression() {
			}

			@Override
			public void onAdLoaded() {
				// Same guard as the failure path, so a dialog that is already closed is left
				// alone.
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
		// Must come before setContentView, because the framework rejects window-feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Passing the same flag as both value and mask sets only the fullscreen bit and hides the
		// status bar.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.policy_trip);
		// Any exception during dialog or ad setup is rethrown unchecked, so onCreate fails instead
		// of going on with a half-built banner.
		try {
			progressDialog = new ProgressDialog(
					PpActivity.this);
			progressDialog.setMessage("Please wait...");
			// Neither the back key nor a tap outside closes the dialog; only the ad listener
			// dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			// When this check fails, no dialog is shown, no banner is created and adView stays
			// null.
			if (MyViews1
					.isNetworkAvailable(getApplicationContext())) {
				// Shown before the ad request so it covers the screen until the listener closes
				// it.
				progressDialog.show();
				// The completion callback is empty, so the banner request below does not wait for
				// initialization to finish.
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
				// Determine the screen width (less decorations) to use for the ad width.
				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				// density is the pixels-per-dp factor used below to turn the pixel width into dp.
				float density = outMetrics.density;

				// getWidth reports the measured width, which is 0 before the first layout pass,
				// and onCreate runs before that pass.
				float adWidthPixels = bannerContainer.getWidth();

				// If the ad hasn't been laid out, default to the full screen width.
				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}

				// Converts to dp and truncates: a 1080-pixel width at density 2.75 gives 392.7,
				// stored as 392.
				int adWidth = (int) (adWidthPixels / density);
				// AdSize chooses the banner height that suits this dp width.
				AdSize adSize = AdSize.forWidth(this,adWidth);
				// Create and load the adaptive banner ad
				loadBanner(adSize);


			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// A single literal made of concatenated sections with numbered headings and blank-line
		// separators; it is constant, so every onCreate builds the same text.
		policyText = "- This Privacy Statement explains the data that (Acme Camera Labs) collects through our mobile applications and how we use that data. Additionally, we have product categories for our tools, utilities, entertainment, and personalization. We gather information from you so that we can better serve you and enhance your user experience. Your usage, statistics, and input while using (Acme Camera Labs) would be gathered with your approval to this Privacy Policy. By using our apps you understand and agree that we are Providing a Platform for you to Post content, including Photos, Voices, Comments and Other Materials, to the Product and to share User Content Publicly.\n\n" +
				"\n" +
				"1. PRIVACY OVERVIEW\n\n" +
				"- The data that (Acme Camera Labs) collects through our mobile applications and how we utilise that data are both covered by this privacy statement. Additionally, we have categories of products for photography, video, entertainment, tools, utility, and personalization. In order to give you a better user experience and relevant service, we gather information from you. Your use of (Acme Camera Labs), statistics, and input would be gathered with your approval to this Privacy Policy. By using our apps, you acknowledge and accept that we are giving you a platform to upload content, such as photos, voices, comments, and other materials, to the product and to publicly share user content. \n" +
				"\n" +
				"2. INFORMATION THAT WE COLLECT\n\n" +
				"- We may obtain information about you from third parties, including Google Play and others. This data consists of: \n" +
				"\n" +
				"* READ PHONE STATUS AND IDENTITY. \n\n" +
				"- This permission enables (Acme Camera Labs) to identify an incoming or outgoing call, transition between the User System interface and call interface, or announce or display the caller's name while they are calling so you may answer them without having to glance at your smartphone. \n" +
				"\n" +
				"* READ YOUR TEXT MESSAGES (SMS or MMS) \n\n" +
				"- We do not save or upload your messages. We use this Permission to read your text messages when you search messages in search bar or announce the sender name while some one is send you a message, you will identify it without looking to your smart phone. \n" +
				"\n" +
				"* TAKE PICTURES AND VIDEO \n\n" +
				"- This Permission allows (Acme Camera Labs) to use your device’s camera to take Photos / Videos and turn ON/OFF Camera Flash. We do not save or upload your photos/videos. \n" +
				"\n" +
				"* READ YOUR CONTACTS \n\n" +
				"- (Acme Camera Labs) does not save or upload your contacts. Permission to access contact information is used when you search contacts (Acme Camera Labs) Search bar. \n" +
				"\n" +
				"* CONNECT AND DISCONNECT FROM WI-FI \n\n" +
				"- This permission is used in (Acme Camera Labs) settings and notification tool bar in order to connect and disconnect from Wi-Fi. \n" +
				"\n" +
				"* DEVICE INFORMATION \n\n" +
				"- Device-specific information such as your hardware model and operating system version. We DO NOT collect any of your unique identification. \n" +
				"\n" +
				"* ANONYMOUS IDENTIFIERS \n\n" +
				"- We use anonymous identifiers when you interact with services such as advertising services and others. \n" +
				"\n" +
				"* ADJUST YOUR WALLPAPER SIZE \n\n" +
				"- This permission allows users to crop (Acme Camera Labs) wallpaper to the desired size. \n" +
				"\n" +
				"* SET WALLPAPER \n\n" +
				"- This permission allows users to set a selected (Acme Camera Labs) image as their wallpaper. \n" +
				"\n" +
				"* PHOTOS, MEDIA, FILES \n\n" +
				"- Change or remove the information on your USB storage device. Test the protected storage access. When user recommends friends to download (Acme Camera Labs) by sharing to Social Network, we need to save an introduction picture to be shared on SD card. We won’t access other file on SD card. \n" +
				"\n" +
				"* CAMERA USES \n\n" +
				"- We use camera captured images to process image , if you would like to save your edited image , it will be saved in your phone gallery or photo album . Unless you share using our app enables social networks , your photo wont be shared by our app. \n" +
				"\n" +
				"* STORAGE DISCLOSURE \n\n" +
				"- We use read and write permission for storage . Storage permission is required when you want to select image for editing or you want to save your edited image in gallery or photo album. \n" +
				"\n" +
				"- We recommend that you carefully check the updated content every time , when you continue to use our products or services ,we shall always assume that you agree to the terms and conditions that are effective at the present time. \n" +
				"\n" +
				"3. HOW WE PROTECT YOUR INFORMATION\n" +
				"\n" +
				"- We have implemented commercially reasonable technical and organizational measures to protect your personal information from accidental loss and from loss, misuse and unauthorized access, disclosure, alteration and destruction. However, please note that although we take reasonable measures to protect your information, no app, website, Internet transmission, computer system or wireless connection is completely secure. \n" +
				"\n" +
				"4. HOW WE SHARE YOUR INFORMATION\n" +
				"\n" +
				"- In addition to working with third parties on specific goods or services, we might hire them to do tasks on our behalf. As long as they agree to keep the information private, these third parties may be given access to the data required to carry out their duties. When a legal requirement, judicial procedure, court order, or legal process is served on us, or when we believe disclosure is necessary to protect the safety, rights, or property of our users, the public, or third parties, we reserve the right to disclose personal information (Acme Camera Labs). \n" +
				"\n" +
				"5. INFORMATION SECURITY\n" +
				"\n" +
				"- (Acme Camera Labs) is very concerned about safeguarding the confidentiality of your information. We do not collect Personal Information, and we employ administrative, physical and electronic measures designed to protect your Non-Personal Information from unauthorized access and use. Please be aware that no security measures that we take to protect your information is absolutely guaranteed to avoid unauthorized access or use of your Non-Personal Information which is impenetrable. \n" +
				"\n" +
				"6. CHILDREN'S PRIVACY\n" +
				"\n" +
				"- We are committed to protecting the privacy of children. We do not knowingly collect personal information from children under the age of 13. \n" +
				"\n" +
				"7. CHANGES TO PRIVACY POLICY\n" +
				"\n" +
				"- (Acme Camera Labs) may, in its sole discretion, Change this Privacy Policy from time to time, any and all changes will be reflected here and the date new versions are posted will be stated at the top of this Privacy Policy, so please review it periodically. \n" +
				"\n" +
				"8. THIRD-PARTY ADVERTISEMENT\n" +
				"\n" +
				"- When you use (Acme Camera Labs) Mobile applications on Android, we do not retrieve or store any personal information about you. We do check if certain application is installed on your phone before we display an advertisement for the application (To avoid displaying advertisement for an app that is already on your phone) - We also use Google Admob SDK, facebook sdk, applovin sdk, gameadzone sdk for advertisements in our applications. We also use \"Home Campaign Advertisement\" to promote our other application. We show this home campaign advertisement under the label \"More Apps by/from Developer\" or \"Re-commanded Apps\" or Any Other Label. Remember, though, there could be errors in the programming, and sometime programming errors may cause unwanted side effects. - For more information regarding Google Admob SDK, facebook sdk, applovin sdk, gameadzone sdk, you can directly visit it's relevant website. \n" +
				"\n" +
				"Visit admob ads privacy-policy \n\n" +
				"Visit facebook - meta ads privacy-policy \n\n" +
				"Visit applovin ads privacy-policy \n\n" +
				"Visit gameadzone ads privacy-policy \n\n" +
				"9. CONTACTING US / REPORTING\n" +
				"\n" +
				"- Contact us at developer@acmelabs.example if you have any questions or concerns concerning this Policy or our privacy practises, or if you notice any Policy violations or mistreatment of an Application, the Services, or the Site.";
		// txtPp must exist in the policy_trip layout, otherwise findViewById returns null and
		// setText throws.
		TextView pp = findViewById(R.id.txtPp);
		// The shown string is what TextBuilder produces when started from an empty string and
		// given the policy text.
		pp.setText(TextBuilder.of("").append(policyText).toString());

	}

	@Override
	public final void onResume() {
		// Resumes the banner after the activity itself; exceptions from the ad view are swallowed
		// so they cannot stop the resume.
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
		// The banner is paused before super.onPause, the reverse of onResume, where it resumes
		// after super.
		try {
			if (adView != null) {
				adView.pause();
			}
		} catch (Exception ignored) {
		}
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		try {
			if (adView != null) {
				// Destroying the banner before super.onDestroy releases the ad view while the
				// activity is still intact; errors are swallowed so teardown always reaches super.
				adView.destroy();
			}
		} catch (Exception ignored) {
		}
		super.onDestroy();
	}
}
