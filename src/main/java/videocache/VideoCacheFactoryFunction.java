/*
 * Turns a shared media3 Cache into functions that wrap an upstream DataSource.Factory. kind 0
 * returns the AndroidVideoCacheProviderKt cache data source factory, and any other kind returns
 * its prefetch factory; both are built on the same captured cache.
 */
package videocache;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;

import com.yy.myuko.feature.videoplayer.prefetch.AndroidVideoCacheProviderKt;

import kotlin.jvm.functions.Function1;

public final class VideoCacheFactoryFunction implements Function1 {
    public final int kind;
    /**
     * Shared by both branches, so factories from either kind work against one cache instance.
     */
    public final Cache cache;

    public VideoCacheFactoryFunction(Cache cache, int i) {
        this.kind = i;
        this.cache = cache;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AndroidVideoCacheProviderKt.cacheDataSourceFactory(this.cache, (DataSource.Factory) obj);
            default:
                return AndroidVideoCacheProviderKt.prefetchDataSourceFactory(this.cache, (DataSource.Factory) obj);
        }
    }
}
