/*
 * Supplies a DeleteDanmakuUseCase on demand from Koin rather than at construction.
 */
package com.yy.myuko.shared.presentation.screen.episode

import app.util.AppHelpers
import com.yy.myuko.shared.domain.danmaku.usecase.DeleteDanmakuUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Holds only the lookup inputs; the optional qualifier and parameters are passed through
 * unchanged.
 */
class EpisodeViewModelDeleteDanmakuUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DeleteDanmakuUseCase {
    /**
     * Repeats the root-scope lookup on each call and throws if it cannot be resolved.
     */
    override fun invoke(): DeleteDanmakuUseCase =
        AppHelpers.rootScope(component).get<DeleteDanmakuUseCase>(qualifier = qualifier, parameters = parameters)
}
