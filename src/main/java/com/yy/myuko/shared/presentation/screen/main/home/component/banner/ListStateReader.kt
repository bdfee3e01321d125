/*
 * Returns a State's current value when it is a List, and null otherwise.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.banner

import androidx.compose.runtime.State

internal class ListStateReader(
    private val state: State<*>,
) : () -> Any? {

    override fun invoke(): Any? = state.value as? List<*>
}
