package com.yy.myuko.shared.domain.episode.di

import com.yy.myuko.shared.domain.episode.usecase.GetEpisodeItemEngagementUseCase
import com.yy.myuko.shared.domain.episode.usecase.ToggleEpisodeItemLikeUseCase
import com.yy.myuko.shared.domain.episode.usecase.ToggleLikeUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * 集点赞 Domain 层依赖模块。
 *
 * 注册集点赞相关的 UseCase。
 */
val EpisodeLikeDomainModule = module {
    /**
     * 创建 ToggleLikeUseCase 实例。
     *
     * @return ToggleLikeUseCase 实例
     */
    singleOf(::ToggleLikeUseCase)

    /**
     * 创建 ToggleEpisodeItemLikeUseCase 实例。
     *
     * @return ToggleEpisodeItemLikeUseCase 实例
     */
    singleOf(::ToggleEpisodeItemLikeUseCase)

    /**
     * 创建 GetEpisodeItemEngagementUseCase 实例。
     *
     * @return GetEpisodeItemEngagementUseCase 实例
     */
    singleOf(::GetEpisodeItemEngagementUseCase)
}
