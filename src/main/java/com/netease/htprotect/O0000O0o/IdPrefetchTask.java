/*
 * Runnable that calls IdentifierLookup.resolveFromProviderOrService with the context it was built
 * with, so the lookup can run on another thread.
 */
package com.netease.htprotect.O0000O0o;

import android.content.Context;

// Asks the provider or the id service in the background once the settings have answered.
final class IdPrefetchTask implements Runnable {
    private final Context context;

    IdPrefetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        IdentifierLookup.resolveFromProviderOrService(context);
    }
}
