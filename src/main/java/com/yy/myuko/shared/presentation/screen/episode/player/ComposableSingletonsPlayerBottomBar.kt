/*
 * Holds reusable composable lambdas for the player bottom bar, each drawing one AppIcons vector
 * tinted white with a Chinese content description for screen readers. Because they are top-level
 * values, each lambda is created once and the same instance is passed on every recomposition.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Expand
import com.yy.myuko.shared.presentation.res.icon.PlayNext
import com.yy.myuko.shared.presentation.res.icon.PlayPause
import com.yy.myuko.shared.presentation.res.icon.PlayStart
import com.yy.myuko.shared.presentation.res.icon.PlayUp

internal val playPauseIconContent: @Composable () -> Unit = { Icon(imageVector =  AppIcons.PlayPause, contentDescription = "暂停", tint = Color.White) }

internal val playStartIconContent: @Composable () -> Unit = { Icon(imageVector =  AppIcons.PlayStart, contentDescription = "播放", tint = Color.White) }

internal val playNextIconContent: @Composable () -> Unit = { Icon(imageVector =  AppIcons.PlayNext, contentDescription = "下一集", tint = Color.White) }

/**
 * This description means portrait fullscreen and the one below means landscape fullscreen, so keep
 * each label with its matching icon when changing either.
 */
internal val playUpIconContent: @Composable () -> Unit = { Icon(imageVector =  AppIcons.PlayUp, contentDescription = "竖屏全屏", tint = Color.White) }

internal val expandIconContent: @Composable () -> Unit = { Icon(imageVector =  AppIcons.Expand, contentDescription = "横屏全屏", tint = Color.White) }
