/*
 * Adapts two Ktor plugin setup routines to a single Function1; invoke forwards its argument to the
 * routine chosen by kind and returns that routine's result.
 */
package com.yy.myuko.shared.data.download.api;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.jvm.functions.Function1;

// Kind 0 configures request retries; any other kind configures timeouts.
public final class HttpConfigInvoker implements Function1 {
    public final int kind;

    public HttpConfigInvoker(int kind) {
        this.kind = kind;
    }

    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object config) {
        // kind has to match the config type passed in, or the cast below throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return DownloadApi$mapLegacyVideoIds$2.configureRetry((HttpRequestRetryConfig) config);
            default:
                return DownloadApi$mapLegacyVideoIds$2.configureTimeout((HttpTimeoutConfig) config);
        }
    }
}
