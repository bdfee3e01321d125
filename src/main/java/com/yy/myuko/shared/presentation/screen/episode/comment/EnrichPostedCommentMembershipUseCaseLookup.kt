/*
 * Wraps a Koin root-scope lookup of EnrichPostedCommentMembershipUseCase in a function object, so
 * callers hold a supplier and obtain the use case only when they invoke it with the stored
 * qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.EnrichPostedCommentMembershipUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EnrichPostedCommentMembershipUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> EnrichPostedCommentMembershipUseCase {
    override fun invoke(): EnrichPostedCommentMembershipUseCase = AppHelpers.rootScope(component).get(EnrichPostedCommentMembershipUseCase::class, qualifier, parameters)
}
