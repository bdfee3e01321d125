/*
 * Supplies ReportCommentUseCase as a () -> ReportCommentUseCase; the lookup against the root scope
 * of component is done inside invoke, so nothing is resolved before the first call.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.ReportCommentUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReportCommentUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ReportCommentUseCase {
    override fun invoke(): ReportCommentUseCase = AppHelpers.rootScope(component).get(ReportCommentUseCase::class, qualifier, parameters)
}
