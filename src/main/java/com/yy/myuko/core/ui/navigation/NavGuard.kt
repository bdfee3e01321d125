package com.yy.myuko.core.ui.navigation

/**
 * 导航守卫，由 [GuardedNavigator] 在每次前进导航前询问。
 */
fun interface NavGuard {
    /**
     * 返回 false 时本次导航被丢弃；守卫可在此之前自行改道（如跳转登录）。
     */
    fun shouldProceed(route: NavRouter): Boolean
}
