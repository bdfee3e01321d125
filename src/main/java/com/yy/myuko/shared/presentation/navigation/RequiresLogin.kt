package com.yy.myuko.shared.presentation.navigation

/**
 * 需要登录才能进入的路由；未登录时 [AuthNavGuard] 拦下导航并以 [loginMessage] 提示登录。
 */
interface RequiresLogin {
    val loginMessage: String
        get() = "请先登录后再使用该功能。"
}
