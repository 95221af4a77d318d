/*
 * Shows a vivo native express ad as an interstitial: when it is ready, a full-screen background
 * layout is added, then the ad view centred on top, and on close both are removed. showInterstial
 * is the entry point; it drops calls made within one second of the last accepted one, then
 * initInterstial rebuilds the parameters and listener and calls initAd. initAd loads only when no
 * ad view is on screen. setActivity must run first, since it stores the activity and the centred
 * layout parameters. A failed load is only logged, with no retry.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrevel.RomanticGlobalTravel.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.Timer;
import java.util.TimerTask;

public class ADInterstialManager {
    /**
     * Static so the static dp2px can read it; instances share the latest activity.
     */
    private static Activity _activity;
    private String TAG = "inter_ads";
    private AdParams adParams = null;
    private UnifiedVivoNativeExpressAd nativeExpressAd = null;
    private UnifiedVivoNativeExpressAdListener expressAdListener = null;
    private VivoNativeExpressView adView = null;
    private View bg_view;
    private FrameLayout.LayoutParams layoutParams;

    public void setActivity(Activity activity){
        _activity = activity;
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
    }

    public void initInterstial(){
        Log.i(TAG, "initInterstial");
        AdParams.Builder adParamsBuilder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        adParamsBuilder.setVideoPolicy(0);
        adParams = adParamsBuilder.build();
        expressAdListener = new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.i(TAG, "onAdReady");
                adView = vivoNativeExpressView;
                FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                // Added before the ad view, so the ad, as the later content view, is drawn above
                // it.
                bg_view =  View.inflate(_activity,R.layout.activity_native_bg,null);

                _activity.addContentView( bg_view,bgParams);
                _activity.addContentView( adView,layoutParams);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, "onAdFailed : " + vivoAdError.getCode() + "msg = " + vivoAdError.getMsg());
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                Log.i(TAG, "onAdClick");
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                Log.i(TAG, "onAdClose");
                // The hook is empty here; the views are then taken off screen.
                onInterstitialCloseComplete();
                removeInterstial();
            }
        };
        initAd();
    }

    public void initAd(){
        // Keeps a second ad from loading while one is shown; removeInterstial clears adView after
        // a close.
        if(adView != null){return;}
        Log.i(TAG, "initAd");
        nativeExpressAd = new UnifiedVivoNativeExpressAd(_activity, adParams, expressAdListener);
        nativeExpressAd.loadAd();
    }

    /**
     * Converts dp using the current display density, e.g. 10 dp at density 3.0 gives 30 px; the
     * int cast truncates.
     */
    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, _activity.getResources().getDisplayMetrics() );

    }

    /**
     * Empty hooks; only the close hook is called, from onAdClose.
     */
    public static void onInterstitialSuccess(){
    }

    public static void onInterstitialCloseComplete(){
    }

    /**
     * volatile because the Timer thread clears it while callers read it.
     */
    volatile boolean isBlock = false;
    public void showInterstial(){
        if(isBlock) { return; }
        isBlock = true;
        // Calls at 0 ms and 500 ms: the second is ignored; a call at 1200 ms is accepted.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isBlock = false;
                timer.cancel();
            }
        }, 1000);
        // Each accepted call builds new parameters and a new listener before loading.
        initInterstial();
    }

    public void removeInterstial(){
        if(adView != null){
            // Each view is detached from the container addContentView put it in, and its field
            // cleared so initAd can load again.
            ViewGroup group = (ViewGroup) adView.getParent();
            group.removeView(adView);
            adView = null;
        }
        if(bg_view != null){
            ViewGroup group = (ViewGroup) bg_view.getParent();
            group.removeView(bg_view);
            bg_view = null;
        }
    }
}
