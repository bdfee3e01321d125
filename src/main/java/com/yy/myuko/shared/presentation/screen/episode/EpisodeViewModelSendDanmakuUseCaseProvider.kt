/*
 * Supplies a SendDanmakuUseCase on demand; resolution waits until invoke, so construction never
 * touches Koin.
 */
package com.yy.myuko.shared.presentation.screen.episode

import app.util.AppHelpers
import com.yy.myuko.shared.domain.danmaku.usecase.SendDanmakuUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [SendDanmakuUseCase] from Koin for EpisodeViewModel's injected property. */
class EpisodeViewModelSendDanmakuUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SendDanmakuUseCase {
    /**
     * Repeats the lookup with the stored qualifier and parameters on every call; Koin's get throws
     * when no definition matches.
     */
    override fun invoke(): SendDanmakuUseCase =
        AppHelpers.rootScope(component).get<SendDanmakuUseCase>(qualifier = qualifier, parameters = parameters)
}
