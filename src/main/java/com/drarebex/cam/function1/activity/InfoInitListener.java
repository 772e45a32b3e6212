/*
 * Initialization callback whose completion handler intentionally does nothing.
 */
package com.drarebex.cam.function1.activity;

import startup.InitListener;

public final class InfoInitListener implements InitListener {
    @Override
    public final void onComplete() {

    }
}
