package com.drarebex.cam.function1.activity;

import p3.c_2;

/**
 * Completion callback for ad initialization. It takes no action, and nothing waits on it.
 */
public final class InfoInitListener implements c_2 {
    @Override
    public final void a() {

    }
}
