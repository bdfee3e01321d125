package com.yy.myuko.core.ui.navigation

import kotlin.reflect.KClass

/**
 * 一次导航的选项：弹栈目标、是否单顶、是否恢复状态。
 */
data class NavOptions(
    val popUpTo: PopUpToTarget? = null,
    val launchSingleTop: Boolean = false,
    val restoreState: Boolean = false,
) {
    companion object {
        private val EMPTY = NavOptions()

        /** 不弹栈、不单顶、不恢复状态。 */
        fun empty(): NavOptions = EMPTY
    }
}

/**
 * 导航前弹回到的目标。
 */
sealed interface PopUpToTarget {
    /** 为 true 时目标本身也被弹出。 */
    val inclusive: Boolean

    /** 为 true 时保存被弹出条目的状态，供之后 restoreState 恢复。 */
    val saveState: Boolean

    /** 弹回到栈中最近一个 [routeClass] 类型的条目。 */
    data class Class(
        val routeClass: KClass<out NavRouter>,
        override val inclusive: Boolean = false,
        override val saveState: Boolean = false,
    ) : PopUpToTarget
}

/**
 * [PopUpToTarget] 的可变参数。
 */
class PopUpToBuilder {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}

/**
 * [MyukoNavigator.navigate] 的选项构建器，接收本次导航的目标路由 [route]。
 */
class NavOptionsBuilder(val route: NavRouter) {
    var popUpTo: PopUpToTarget? = null
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
}
