package com.yy.myuko.feature.advertising.preload;

import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Represents a possibly-preloading ad state that can be forcibly destroyed.
 */
public interface PreloadableAdState {
    /**
     * Options map names to values of any type; the wildcard also accepts maps with narrower value
     * types.
     */
    void forceDestroy();

    void updateOptions(Map<String, ? extends Object> options);

    void preloadLoad();

    /**
     * Flow emitting when this preloadable ad instance/state is closed.
     */
    Flow<Unit> closedSignals();
}
