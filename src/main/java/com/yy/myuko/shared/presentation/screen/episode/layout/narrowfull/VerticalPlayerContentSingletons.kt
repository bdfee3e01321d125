/*
 * Holds fixed composable lambdas for the vertical player: an empty box slot and a round
 * landscape-fullscreen icon. As vals of an object they are created once, so callers pass the same
 * instances on every recomposition.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.LandscapeFullscreen

object VerticalPlayerContentSingletons {
  // Empty content slot for the vertical video scaffold
  internal val invokeBoxContent: @Composable BoxScope.() -> Unit = {}

  /**
   * The clip comes before the background, so the secondary container color fills a circle. Because
   * padding precedes size, the disc measures 18 dp plus the medium padding on each side, with the
   * icon tinted in the primary text-and-icon color.
   */
  internal val invokeLandscapeFullscreenIcon: @Composable () -> Unit = {
    Icon(imageVector = AppIcons.LandscapeFullscreen, contentDescription = "横屏全屏", modifier =
        Modifier
        .clip(CircleShape)
        .background(MyukoTheme.colorScheme.bgColorSecondaryContainer)
        .padding(MyukoTheme.paddings.medium)
        .size(18.dp), tint =
        MyukoTheme.colorScheme.textAndIconColorPrimary)
  }
}
