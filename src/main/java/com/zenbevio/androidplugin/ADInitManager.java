/*
 * Prepares the ad SDKs: setActivity stores the activity and initializes the kwad ImageLoader
 * singleton with its default configuration, and initSDK then starts VivoAdManager with the
 * application context. setActivity must come first, because initSDK dereferences the stored
 * activity. The callback only logs success or failure, so callers get no signal either way.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.core.imageloader.core.ImageLoader;
import com.kwad.sdk.core.imageloader.core.ImageLoaderConfiguration;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ADInitManager {
    private static Activity _activity;

    public void setActivity(Activity activity){
        _activity = activity;
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(_activity)
        );
    }

    public void initSDK(){
        VInitCallback callback = new VInitCallback() {
            @Override
            public void suceess() {
                Log.i("SDKInit","suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                Log.i("SDKInit","failed: " + error.toString());
            }
        };
        VivoAdManager.getInstance().init(_activity.getApplication(),"YOUR_MEDIA_ID", callback);
    }
}
