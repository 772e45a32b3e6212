/*
 * Clears one view's pressed state; the hold-button listener posts it 100 ms after release.
 */
package com.drarebex.cam.function1.activity;

import android.view.View;

public final class UnpressRunnable implements Runnable {
    private final View view;
    public UnpressRunnable(View view) {
        this.view = view;
    }
    @Override
    public void run() {
        view.setPressed(false);
    }
}
