/*
 * Returns the State's current value only when it is a SplashState; any other value, including
 * null, gives null.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.runtime.State
import com.yy.myuko.shared.presentation.screen.splash.SplashState

/**
 * 从 State 中读取当前 SplashState，类型不符时返回 null。
 */
class SplashStateGetter(
  private val state: State<*>,
) : () -> SplashState? {
  override fun invoke(): SplashState? = state.value as? SplashState
}
