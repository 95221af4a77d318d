// Stand-in for the vivo ad SDK's interstitial (native express) ad: answers on the main thread,
// with a failure while the SDK has not started, else with a placeholder ad view.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!VivoAdManager.getInstance().isStarted()) {
                listener.onAdFailed(new VivoAdError(40002, "SDK not started"));
                return;
            }
            VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.setOnClickListener(v -> listener.onAdClick(view));
            view.close.setOnClickListener(v -> listener.onAdClose(view));
            listener.onAdReady(view);
            listener.onAdShow(view);
        });
    }
}
