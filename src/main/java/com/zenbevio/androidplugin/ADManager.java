/*
 * Builds the three ad helpers on one activity: the SDK is started and the banner set up at once,
 * while the interstitial helper is only given the activity.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;

/**
 * Made by UnityPlayerActivity.CreateUnityPlayer; the game's scripts reach the managers through
 * UnityPlayerActivity.Instance._ad.
 */
public class ADManager {
    public ADInitManager _init;
    public ADBannerManager _banner;
    public ADInterstialManager _interstial;

    /**
     * Each call replaces all three helpers with new ones, dropping any made before.
     */
    public void setActivity(Activity activity){
        _init = new ADInitManager();
        _init.setActivity(activity);
        _init.initSDK();
        _banner = new ADBannerManager();
        _banner.setActivity(activity);
        _banner.initBanner();
        _interstial = new ADInterstialManager();
        _interstial.setActivity(activity);
    }
}
