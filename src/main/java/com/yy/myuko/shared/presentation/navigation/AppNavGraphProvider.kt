package com.yy.myuko.shared.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.shared.presentation.screen.cast.CastScreen

/**
 * 路由到页面的表：每个页面已在构建中的路由一项。
 */
fun appNavGraphProvider(navigator: MyukoNavigator): NavGraphBuilder.() -> Unit = {
    composable<CastRouter>(typeMap = appNavTypeMap) { entry ->
        val route = entry.toRoute<CastRouter>()
        route.ApplyEffect()
        CastScreen(route.sessionId, route.videoUrl, onBack = { navigator.popBackStack() })
    }
}
