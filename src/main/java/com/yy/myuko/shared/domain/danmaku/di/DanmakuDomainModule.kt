/*
 * Registers every danmaku use case as a Koin factory, so each injection gets a fresh instance
 * built by constructor reference.
 */
package com.yy.myuko.shared.domain.danmaku.di

import com.yy.myuko.shared.domain.danmaku.usecase.DeleteDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuListUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.LikeDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.RemoveCachedDanmakuByAuthorUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.ReportDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.SendDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.SyncDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuBlockedWordsUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuConfigUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf resolves each constructor parameter from the graph on its own, so a new use case
 * dependency needs no change here as long as its type is registered in Koin.
 */
val DanmakuDomainModule: Module = module {
    factoryOf(::GetDanmakuListUseCase)
    factoryOf(::SendDanmakuUseCase)
    factoryOf(::DeleteDanmakuUseCase)
    factoryOf(::LikeDanmakuUseCase)
    factoryOf(::ReportDanmakuUseCase)
    factoryOf(::GetDanmakuConfigUseCase)
    factoryOf(::UpdateDanmakuConfigUseCase)
    factoryOf(::SyncDanmakuConfigUseCase)
    // UpdateDanmakuBlockedWordsUseCase has no constructor parameters, so factoryOf resolves
    // nothing for it.
    factoryOf(::UpdateDanmakuBlockedWordsUseCase)
    factoryOf(::RemoveCachedDanmakuByAuthorUseCase)
}
