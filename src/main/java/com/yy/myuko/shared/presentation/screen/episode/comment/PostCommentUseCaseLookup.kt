/*
 * Lets callers obtain PostCommentUseCase lazily: the object is itself a function, and invoking it
 * runs a Koin get on AppHelpers.rootScope(component) with the stored qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.PostCommentUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PostCommentUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PostCommentUseCase {
    override fun invoke(): PostCommentUseCase = AppHelpers.rootScope(component).get(PostCommentUseCase::class, qualifier, parameters)
}
