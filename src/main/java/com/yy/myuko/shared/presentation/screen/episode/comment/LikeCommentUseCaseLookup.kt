/*
 * Turns a Koin root-scope get of LikeCommentUseCase into a callable supplier.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.LikeCommentUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LikeCommentUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LikeCommentUseCase {
    /**
     * The qualifier and parameters given at construction are forwarded unchanged, including when
     * they are null.
     */
    override fun invoke(): LikeCommentUseCase = AppHelpers.rootScope(component).get(LikeCommentUseCase::class, qualifier, parameters)
}
