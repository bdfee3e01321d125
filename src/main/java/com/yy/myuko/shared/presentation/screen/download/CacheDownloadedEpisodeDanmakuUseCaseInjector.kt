/*
 * A callable provider that resolves a CacheDownloadedEpisodeDanmakuUseCase from the scope
 * AppHelpers.rootScope gives for the stored component, once per invocation.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.download.usecase.CacheDownloadedEpisodeDanmakuUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CacheDownloadedEpisodeDanmakuUseCaseInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> CacheDownloadedEpisodeDanmakuUseCase {
    /**
     * Each call performs a fresh lookup with the stored qualifier and parameters supplier; null
     * for either means none is passed.
     */
    override fun invoke(): CacheDownloadedEpisodeDanmakuUseCase = AppHelpers.rootScope(component).get<CacheDownloadedEpisodeDanmakuUseCase>(qualifier, parameters)
}
