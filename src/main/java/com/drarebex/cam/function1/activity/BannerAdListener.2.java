package com.drarebex.cam.function1.activity;

import k3.AdListener;
import k3.k_2;

   /** Dismisses the progress dialog once the banner request has finished, loaded or not. */

   public final class BannerAdListener extends AdListener {
    
         public BannerAdListener() {
         }

         @Override
         public void a() {
         }

         @Override
         public void b(k_2 loadAdError) {
            // Both checks are needed: the static dialog may be null or already dismissed.
            if(SlashActivity.progressDialog !=null && SlashActivity.progressDialog.isShowing()){
               SlashActivity.progressDialog.dismiss();
            }
         }

         @Override
         public void c() {
         }

         /**
          * Same dismissal as b, so the dialog closes however the request ends.
          */
         @Override
         public void d() {
            if(SlashActivity.progressDialog !=null && SlashActivity.progressDialog.isShowing()){
               SlashActivity.progressDialog.dismiss();
            }
         }

         @Override
         public void e() {
         }
    
         @Override
         public void B() {
         }
      }
