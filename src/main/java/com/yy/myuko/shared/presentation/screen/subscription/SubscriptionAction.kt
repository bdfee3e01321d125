/*
 * Declares the closed set of paging actions for the subscription update list.
 */
package com.yy.myuko.shared.presentation.screen.subscription

/** 追剧更新页的动作：加载下一页、失败重试。 */
sealed interface SubscriptionAction {
    data object LoadMore : SubscriptionAction
    data object Retry : SubscriptionAction
}
