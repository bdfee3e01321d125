/*
 * Builds the image loader for the singleton image-loading setup from the given context, using only
 * the builder's default settings.
 */
package app.adapters;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;

public final class DefaultImageLoaderFactory implements SingletonImageLoader.Factory {
    @Override
    public ImageLoader newImageLoader(Context context) {
        return new ImageLoader.Builder(context).build();
    }
}
