/*
 * Receives the ads SDK's start-up callback and takes no action when it completes.
 */
package com.drarebex.cam.function1.activity;

import startup.InitListener;

public final class AdInitListener implements InitListener {
    @Override
    public void onComplete() {
    }
}
