package com.yy.myuko.feature.advertising.preload;

/**
 * Imperative preload/clear API for a given ad request type.
 *
 * @param <R> the ad request type (e.g. `InterstitialAdRequest`)
 */
public interface AdPreloader<R> {
    /**
     * Trigger background preloading for this request.
     */
    void preload(R request);

    /**
     * Clear cached/preloaded ads associated with the given key.
     */
    void clear(String adSlotKey);
}
