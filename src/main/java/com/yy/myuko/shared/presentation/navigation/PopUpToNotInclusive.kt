/*
 * Stateless configurator that sets a popUpTo builder to non-inclusive, so the target route itself
 * stays on the stack.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.PopUpToBuilder

/**
 * popUpTo 时不弹出目标路由本身。
 *
 * 仅供 [SingleTopPopUpAuthOptions] 使用。
 */
internal object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
