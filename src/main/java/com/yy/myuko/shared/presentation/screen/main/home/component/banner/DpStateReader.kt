/*
 * Returns a State's current value when it is a Dp, and null otherwise.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.banner

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

internal class DpStateReader(
    private val state: State<*>,
) : () -> Any? {

    override fun invoke(): Any? = state.value as? Dp
}
