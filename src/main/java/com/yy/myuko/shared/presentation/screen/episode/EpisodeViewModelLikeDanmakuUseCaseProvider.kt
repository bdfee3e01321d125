/*
 * Supplies a LikeDanmakuUseCase on demand from Koin instead of at construction.
 */
package com.yy.myuko.shared.presentation.screen.episode

import app.util.AppHelpers
import com.yy.myuko.shared.domain.danmaku.usecase.LikeDanmakuUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Stores only the lookup inputs; a null qualifier or null parameters are passed to get as they
 * are.
 */
class EpisodeViewModelLikeDanmakuUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LikeDanmakuUseCase {
    /**
     * Looks it up anew on each call.
     */
    override fun invoke(): LikeDanmakuUseCase =
        AppHelpers.rootScope(component).get<LikeDanmakuUseCase>(qualifier = qualifier, parameters = parameters)
}
