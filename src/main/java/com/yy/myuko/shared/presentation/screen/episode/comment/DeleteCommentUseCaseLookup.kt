/*
 * Supplies a DeleteCommentUseCase lazily as a () -> DeleteCommentUseCase function.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.DeleteCommentUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeleteCommentUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DeleteCommentUseCase {
    /**
     * Each call repeats the Koin get on the root scope of component with the stored qualifier and
     * parameters; nothing is cached here.
     */
    override fun invoke(): DeleteCommentUseCase = AppHelpers.rootScope(component).get(DeleteCommentUseCase::class, qualifier, parameters)
}
