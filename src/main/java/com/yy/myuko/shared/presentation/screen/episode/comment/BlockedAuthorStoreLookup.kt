/*
 * Acts as a zero-argument function that resolves a BlockedAuthorStore on each invocation rather
 * than at construction, so the lookup happens only when the store is needed.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.report.BlockedAuthorStore
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BlockedAuthorStoreLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BlockedAuthorStore {
    override fun invoke(): BlockedAuthorStore = AppHelpers.rootScope(component).get(BlockedAuthorStore::class, qualifier, parameters)
}
