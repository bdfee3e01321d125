/*
 * Resolves GetCommentRepliesUseCase on demand from the scope returned by AppHelpers.rootScope for
 * component; no instance is stored, so every invoke performs a new get with the saved qualifier
 * and parameters.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.GetCommentRepliesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetCommentRepliesUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetCommentRepliesUseCase {
    override fun invoke(): GetCommentRepliesUseCase = AppHelpers.rootScope(component).get(GetCommentRepliesUseCase::class, qualifier, parameters)
}
