/*
 * Pairs a support check with a suspending init that takes an ad app id and completes with a
 * Boolean.
 */
package com.yy.myuko.shared.domain.ad;

public interface AdvertisingInitializer {

    /**
     * 是否支持聚合 SDK。
     */
    public abstract boolean isSupported();

    /**
     * 执行聚合 SDK 初始化。
     */
    public abstract java.lang.Object init(@org.jetbrains.annotations.NotNull()
    java.lang.String adAppId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.lang.Boolean> completion);
}
