/*
 * Suspending contract for loading home-page data for a site: one call for video modules, and one
 * that also takes a list of ids. Both page with limitNum and limitPage and yield Either a
 * DomainError or the API model.
 */
package com.yy.myuko.shared.data.home.api;

/**
 * 首页相关的远程数据源。
 */
public interface HomeRemoteDataSource {

    /**
     * The Object return type lets a suspending call return a suspension marker now and deliver its
     * Either later through completion.
     */
    public abstract java.lang.Object getVideoModules(@org.jetbrains.annotations.NotNull()
    java.lang.String siteId, int limitNum, int limitPage, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super arrow.core.Either<? extends com.yy.myuko.business.base.error.DomainError, com.yy.myuko.shared.data.home.model.VideoModulesApiData>> completion);

    /**
     * 获取猜你喜欢模块的视频列表。
     */
    public abstract java.lang.Object getGuessYouLike(@org.jetbrains.annotations.NotNull()
    java.lang.String siteId, @org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> ids, int limitNum, int limitPage, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super arrow.core.Either<? extends com.yy.myuko.business.base.error.DomainError, com.yy.myuko.shared.data.home.model.GuessYouLikeApiData>> completion);
}
