package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * [MyukoNavigator] 装饰器，在导航前执行守卫检查。
 *
 * 通过委托模式包装 [MyukoNavigator]，所有导航调用都会先经过守卫列表。
 * 如果任意守卫返回 false，导航将被阻止。
 *
 * @param delegate 底层的 [MyukoNavigator] 实例。
 * @param guards 导航守卫列表，按顺序执行。
 */
class GuardedNavigator(
    private val delegate: MyukoNavigator,
    private val guards: List<NavGuard>,
) : MyukoNavigator {

    /**
     * 在守卫检查通过后，执行类型安全的路由导航。
     *
     * @param T 路由类型，必须实现 [NavRouter]。
     * @param route 目标路由实例。
     * @param builder NavOptions 构建回调。
     */
    override fun <T : NavRouter> navigate(route: T, builder: NavOptionsBuilder.() -> Unit) {
        // all() stops at the first guard returning false, so later guards are not asked. An empty
        // list lets every route through. A blocked call is dropped silently.
        if (guards.all { guard -> guard.shouldProceed(route) }) {
            delegate.navigate(route, builder)
        }
    }

    /**
     * 在守卫检查通过后，使用给定的导航选项执行导航。
     *
     * @param route 目标路由实例。
     * @param options 导航选项，默认为空。
     */
    override fun navigate(route: NavRouter, options: NavOptions) {
        // Same rule as the builder overload. Guards run once per call because delegate does not
        // route back through this class.
        if (guards.all { guard -> guard.shouldProceed(route) }) {
            delegate.navigate(route, options)
        }
    }

    @Deprecated("Use engine.collectAsState() directly.")
    @Composable
    override fun collectNavigatorAsState(): State<NavHostController> {
        return delegate.collectNavigatorAsState()
    }

    /**
     * popBackStack, navigateUp and engine are not guarded. Only forward navigation is checked.
     */
    override fun popBackStack() {
        delegate.popBackStack()
    }

    override fun navigateUp(): Boolean = delegate.navigateUp()

    override val engine: NavigatorEngine
        get() = delegate.engine

    @Deprecated("Use engine.collectAsState() directly.")
    override fun setNavController(controller: NavHostController) {
        delegate.setNavController(controller)
    }
}
