package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.ui.unit.dp

/**
 * Radius stays in dp, so the blur scales with screen density.
 */
private val FullscreenBlockedWordsBackdropBlurRadius = 5.dp
