/*
 * Gives a composable subtree a navigator that checks guards: NavGuard instances are read from
 * Koin, wrapped around the given navigator, and exposed to descendants through LocalNavigator.
 */
package com.yy.myuko.shared.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.yy.myuko.core.ui.navigation.GuardedNavigator
import com.yy.myuko.core.ui.navigation.LocalNavigator
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.core.ui.navigation.NavGuard
import org.koin.mp.KoinPlatform

/**
 * 主应用导航器提供者
 *
 * 从 Koin 根作用域取得所有 NavGuard，并用 GuardedNavigator 包装导航器
 */
@Composable
fun ProvideAppNavigator(
    navigator: MyukoNavigator,
    content: @Composable () -> Unit,
) {
    // Remembered with no keys, so the guard list is fetched once and stays fixed while this
    // composable remains in composition.
    val guards =
        remember {
            KoinPlatform.getKoin().scopeRegistry.rootScope.getAll<NavGuard>()
        }
    // Keyed on both inputs, so recompositions reuse one wrapper until the navigator or guard list
    // changes.
    val guardedNavigator =
        remember(navigator, guards) {
            GuardedNavigator(navigator, guards)
        }
    // Descendants reading LocalNavigator receive the guarded wrapper in place of the raw
    // navigator.
    CompositionLocalProvider(
        LocalNavigator provides guardedNavigator,
    ) {
        content()
    }
}
