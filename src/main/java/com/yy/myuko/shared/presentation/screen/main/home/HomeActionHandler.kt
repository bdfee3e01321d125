/*
 * Lets the screen use the view model as a plain function, forwarding each home action unchanged.
 */
package com.yy.myuko.shared.presentation.screen.main.home

/**
 * HomeScreen 向 HomeViewModel 分发用户意图的入口。
 */
internal class HomeActionHandler(
    private val viewModel: HomeViewModel,
) : (HomeAction) -> Unit {
    override fun invoke(action: HomeAction) = viewModel.invoke(action)
}
