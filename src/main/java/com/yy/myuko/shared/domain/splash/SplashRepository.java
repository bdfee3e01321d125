/*
 * Contract for splash data. It offers a suspending fetch that resumes with either a SplashError or
 * SplashDataContent, a read/write pair for the locally cached content, and a first-launch flag.
 * Fetch returns Object as Kotlin suspend functions do: the result, or a suspension marker with the
 * value delivered through the continuation.
 */
package com.yy.myuko.shared.domain.splash;

import arrow.core.Either;

import com.yy.myuko.shared.domain.splash.error.SplashError;
import com.yy.myuko.shared.domain.splash.model.SplashDataContent;

import kotlin.coroutines.Continuation;

/**
 * 开屏数据仓库。
 */
public interface SplashRepository {
    /**
     * Read side of the first-launch state; alreadyFirstLaunch is the call that records a launch.
     */
    boolean isFirstLaunch();

    /**
     * 获取开屏内容。
     */
    Object fetchSplashContent(Continuation<? super Either<? extends SplashError, SplashDataContent>> $completion);

    /**
     * 读本地缓存的开屏内容。
     */
    SplashDataContent readReturningCache();

    /**
     * 写本地缓存的开屏内容。
     */
    void writeReturningCache(SplashDataContent data);

    /**
     * 标记已启动过。
     */
    void alreadyFirstLaunch();
}
