// Stand-in for the vivo ad SDK's entry point: a non-empty media id starts it, and ads load only
// once it has started.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private boolean started;

    public static VivoAdManager getInstance() { return instance; }

    public void init(Application application, String mediaId, VInitCallback callback) {
        started = mediaId != null && !mediaId.isEmpty();
        if (started) { callback.suceess(); }
        else { callback.failed(new VivoAdError(40001, "media id is empty")); }
    }

    public boolean isStarted() { return started; }
}
