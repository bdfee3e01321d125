/*
 * Fills the whole screen with the player alone, centered, and marks it as a shared element so it
 * can animate into or out of other layouts. It must run inside a SharedTransitionScope and be
 * given the AnimatedVisibilityScope of the current transition.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 宽屏全屏布局
 * 支持共享过渡动画
 */
@Composable
fun SharedTransitionScope.WideFullLayout(
    animatedVisibilityScope: AnimatedVisibilityScope,
    movablePlayer: @Composable (modifier: Modifier) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Shared-element transitions pair only elements with equal keys, so "PlayerContent" links
        // this player to any other screen that uses the same key.
        val sharedModifier = Modifier
            .fillMaxSize()
            .sharedElement(
                sharedContentState = rememberSharedContentState(key = "PlayerContent"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        // The caller supplies the player as a slot, which here receives the full-size shared
        // modifier.
        movablePlayer(sharedModifier)
    }
}
