// Stand-in for the image loader that ships inside an ad SDK: its configuration.
package com.kwad.sdk.core.imageloader.core;

import android.content.Context;

public class ImageLoaderConfiguration {
    final Context context;

    private ImageLoaderConfiguration(Context context) { this.context = context; }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new ImageLoaderConfiguration(context.getApplicationContext());
    }
}
