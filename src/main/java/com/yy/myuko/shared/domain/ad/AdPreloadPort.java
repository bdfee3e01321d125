/*
 * Port for warming and dropping cached ads by placement id list; both calls return void, so no
 * outcome comes back through a return value.
 */
package com.yy.myuko.shared.domain.ad;

public interface AdPreloadPort {

    /**
     * 预加载广告/插页缓存。
     */
    public abstract void preload(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> placementIds);

    /**
     * 清理广告/插页缓存。
     */
    public abstract void clear(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> placementIds);
}
