package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavOptionsBuilder
import com.yy.myuko.core.ui.navigation.PopUpToBuilder
import com.yy.myuko.core.ui.navigation.PopUpToTarget

/**
 * 弹回到 AuthRouter（不包含其本身），并以 launchSingleTop 跳转。
 */
internal val SingleTopPopUpAuthOptions: (NavOptionsBuilder) -> Unit = { navOptions ->
    val builder = PopUpToBuilder()
    PopUpToNotInclusive(builder)
    navOptions.popUpTo = PopUpToTarget.Class(
        AuthRouter::class,
        builder.inclusive,
        builder.saveState,
    )
    navOptions.launchSingleTop = true
}
