// Stand-in for the vivo ad SDK's banner ad: answers on the main thread, with a failure while the
// SDK has not started, else with a placeholder ad view; once destroyed it reports nothing more.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) { return; }
            if (!VivoAdManager.getInstance().isStarted()) {
                listener.onAdFailed(new VivoAdError(40002, "SDK not started"));
                return;
            }
            VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.setOnClickListener(v -> { if (!destroyed) { listener.onAdClick(); } });
            view.close.setOnClickListener(v -> { if (!destroyed) { listener.onAdClose(); } });
            listener.onAdReady(view);
            listener.onAdShow();
        });
    }

    public void destroy() { destroyed = true; }
}
