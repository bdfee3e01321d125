/*
 * Renders the splash screen from a SplashState. While the state is not Finished, a full-size
 * page-colored box shows nothing during Loading. During Showing, it calls the callback that
 * matches the config's subtype. Reaching Finished hides the box through AnimatedVisibility's exit
 * animation.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.splash.SplashConfig
import com.yy.myuko.shared.presentation.screen.splash.SplashState

/**
 * 根据 Splash 当前状态渲染新用户引导或老用户首页。
 */
@Composable
fun SplashContent(
  state: SplashState,
  newUserGuide: @Composable (SplashConfig.NewUserGuide) -> Unit,
  existingUser: @Composable (SplashConfig.ExistingUserSplash) -> Unit,
) {
  // During the exit animation the content recomposes with the Finished state, so the box fades out
  // empty rather than showing the last view.
  AnimatedVisibility(
    visible = state !is SplashState.Finished,
    modifier = Modifier.fillMaxSize(),
  ) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(MyukoTheme.colorScheme.bgColorPage),
    ) {
      when (state) {
        is SplashState.Loading -> {
          // 加载态只保留背景色，不绘制内容。
        }

        is SplashState.Showing -> {
          when (val config = state.config) {
            is SplashConfig.NewUserGuide -> newUserGuide(config)
            is SplashConfig.ExistingUserSplash -> existingUser(config)
          }
        }

        is SplashState.Finished -> {
          // 这里保持内容为空。
        }
      }
    }
  }
}
