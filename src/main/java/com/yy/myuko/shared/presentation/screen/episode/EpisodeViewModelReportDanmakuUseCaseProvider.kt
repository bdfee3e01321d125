/*
 * Supplies a ReportDanmakuUseCase on demand, looked up in the Koin root scope that AppHelpers
 * returns.
 */
package com.yy.myuko.shared.presentation.screen.episode

import app.util.AppHelpers
import com.yy.myuko.shared.domain.danmaku.usecase.ReportDanmakuUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Keeps only component, qualifier and parameters; no instance is cached.
 */
class EpisodeViewModelReportDanmakuUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ReportDanmakuUseCase {
    /**
     * Each call performs a new lookup, which throws if it cannot be resolved.
     */
    override fun invoke(): ReportDanmakuUseCase =
        AppHelpers.rootScope(component).get<ReportDanmakuUseCase>(qualifier = qualifier, parameters = parameters)
}
