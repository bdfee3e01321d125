/*
 * Supplies a GetDanmakuListUseCase on demand: nothing is resolved until invoke, so the Koin
 * definition only has to exist by the first call.
 */
package com.yy.myuko.shared.presentation.screen.episode

import app.util.AppHelpers
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuListUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [GetDanmakuListUseCase] from Koin for EpisodeViewModel's injected property. */
class EpisodeViewModelGetDanmakuListUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> GetDanmakuListUseCase {
    /**
     * Every call resolves again with the same qualifier and parameters; Koin's get throws if no
     * definition matches.
     */
    override fun invoke(): GetDanmakuListUseCase =
        AppHelpers.rootScope(component).get<GetDanmakuListUseCase>(qualifier = qualifier, parameters = parameters)
}
