// Stand-in for the image loader that ships inside an ad SDK: init keeps the configuration.
package com.kwad.sdk.core.imageloader.core;

import android.util.Log;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() { return instance; }

    public void init(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
        Log.i("ImageLoader", "init");
    }
}
