/*
 * Keeps no state of its own and acts only on the request's two outcomes. Both outcomes read and
 * dismiss the static dialog that SlashActivity holds. Closing, opening, clicking and impressions
 * are empty overrides, so they leave the dialog as it is.
 */
package com.drarebex.cam.function1.activity;

import ads.AdListener;
import ads.LoadedAd;

   /** Dismisses SlashActivity's progress dialog once the banner request has finished, loaded or not. */

   public final class HomeBannerAdListener extends AdListener {
    
         public HomeBannerAdListener() {
         }

         @Override
         public void onAdClosed() {
         }

         @Override
         public void onAdFailedToLoad(LoadedAd loadAdError) {
            // Both checks are needed: the static dialog may be null or already dismissed.
            if(SlashActivity.progressDialog !=null && SlashActivity.progressDialog.isShowing()){
               SlashActivity.progressDialog.dismiss();
            }
         }

         @Override
         public void onAdImpression() {
         }

         /**
          * Same dismissal as onAdFailedToLoad, so the dialog closes however the request ends.
          */
         @Override
         public void onAdLoaded() {
            // Once the dialog has been dismissed, isShowing is false, so a second outcome callback
            // does nothing.
            if(SlashActivity.progressDialog !=null && SlashActivity.progressDialog.isShowing()){
               SlashActivity.progressDialog.dismiss();
            }
         }

         @Override
         public void onAdOpened() {
         }
    
         @Override
         public void onAdClicked() {
         }
      }
