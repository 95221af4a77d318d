/*
 * Loads a banner ad through the vivo ad SDK, pins it to the bottom centre of the activity and
 * reports to the Unity object "MyADManager". setActivity must run before initBanner: it stores the
 * activity and computes the banner size and layout used when the ad arrives. initBanner builds the
 * ad parameters and listener, then calls initAd. On ready the view is added and the last requested
 * visibility applied; a failure retries after 8 seconds; a close removes the view and immediately
 * loads another. setVisible may be called before any banner exists, since the flag is kept and
 * applied on ready.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Timer;
import java.util.TimerTask;

public class ADBannerManager {
    /**
     * Static, so every instance shares the activity from the latest setActivity call.
     */
    private static Activity _activity;
    private String TAG = "banner_ads";
    private int height;
    private int width;
    private boolean isVisible = false;
    private AdParams adParams;
    private UnifiedVivoBannerAd bannerAd = null;
    private UnifiedVivoBannerAdListener bannerADListener = null;
    private FrameLayout.LayoutParams layoutParams;
    private View banner = null;

    public void setActivity(Activity activity){
        _activity = activity;
        Point size = new Point();
        _activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Landscape screens get a narrower banner
        width = Math.round(size.x / (size.x > size.y ? 2.5f : 1.0f));
        // A 6.4:1 aspect, e.g. 768/6.4 = 120 px, or 1080/6.4 = 168.75, rounded to 169.
        height = Math.round( width / 6.4f );
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public void initBanner(){
        Log.i(TAG, "initBanner");
        AdParams.Builder adParamsBuilder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        // Asks the SDK to refresh the banner every 30 seconds.
        adParamsBuilder.setRefreshIntervalSeconds(30);
        adParams = adParamsBuilder.build();
        bannerADListener = new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, "onAdFailed : " + vivoAdError.getCode() + "msg = " + vivoAdError.getMsg());
                // Each failure gets its own Timer that fires once after 8000 ms.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Ends the Timer's thread, and hands the reload back to the UI thread.
                        timer.cancel();
                        _activity.runOnUiThread(() -> initAd());
                    }
                }, 8000);
            }

            @Override
            public void onAdReady(View view) {
                Log.i(TAG, "onAdReady");
                banner = view;
                _activity.addContentView(banner, layoutParams);
                onBannerSuccess();
                // isVisible starts false, so a banner is added but stays GONE until
                // setVisible(true) has been or is later called.
                setVisible(isVisible);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "onAdClose");
                // Cleared so the replacement banner loaded by removeBanner starts hidden.
                isVisible = false;
                onBannerClose();
                removeBanner();
            }
        };
        initAd();
    }

    public void initAd(){
        Log.i(TAG, "initAd");
        // Any previous ad object is destroyed first, even when the early return below is taken.
        if (bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }
        // No new load while a banner view is attached; removeBanner clears banner before calling
        // back here.
        if(banner!=null){ return; }
        bannerAd = new UnifiedVivoBannerAd(_activity, adParams, bannerADListener);
        bannerAd.loadAd();
    }

    public void removeBanner(){
        if(banner != null){
            ViewGroup group = (ViewGroup) banner.getParent();
            // The parent is the container that addContentView placed the banner in during
            // onAdReady.
            group.removeView(banner);
            banner = null;
        }
        if(bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }
        // banner is null by now, so initAd goes on to request a fresh banner.
        initAd();
    }

    public void setVisible(boolean visible){
        isVisible = visible;

        if(banner==null) { return; }

        if(isVisible){
            banner.setVisibility(View.VISIBLE);
        }
        else{
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Set on the first successful load and not reset on close or removal.
     */
    boolean isReady = false;

    public int getBannerHeight(){
        return height;
    }

    public int getBannerWidth(){
        return width;
    }

    public void onBannerSuccess(){
        isReady = true;
        // Sends the computed pixel height as text, e.g. "120" for a 768-wide banner.
        UnityPlayer.UnitySendMessage("MyADManager","getBannerHeight",String.valueOf(height));
    }

    public void onBannerClose(){
        UnityPlayer.UnitySendMessage("MyADManager","CloseBanner","");
    }

    /**
     * Sends ShowBanner without consulting isReady.
     */
    public void IsBannerReady(){
        UnityPlayer.UnitySendMessage("MyADManager","ShowBanner","");
    }
}
