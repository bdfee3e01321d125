/*
 * Receives Media3 cache data source events and turns cache-ignored events into warning logs that
 * include the reason code; reads of cached bytes produce nothing.
 */
package com.yy.myuko.feature.videoplayer.prefetch;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.CacheDataSource;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.yy.myuko.core.platform.LoggerKt;

import kotlin.jvm.internal.Reflection;

@UnstableApi
final class LoggingCacheEventListener implements CacheDataSource.EventListener {
    private final Logger log;
    public LoggingCacheEventListener() {
        String simpleName = Reflection.getOrCreateKotlinClass(LoggingCacheEventListener.class).getSimpleName();
        // The logger tag is the class's Kotlin simple name, falling back to "logger" when that
        // name is null.
        this.log = LoggerKt.logger(simpleName == null ? "logger" : simpleName);
    }

    @Override
    public void onCacheIgnored(int reason) {
        Logger log = this.log;
        String tag = log.getTag();
        Severity severity = Severity.Warn;
        // Only log when the configured minimum severity allows warnings.
        if (log.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            log.processLog(severity, tag, null, "video cache ignored by Media3: reason=" + reason);
        }
    }

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
    }
}
