/*
 * Defines shared composable lambdas for player content: empty placeholders for plain, row and
 * side-sheet slots, a lock icon, and a side-sheet body showing the settings page.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.yy.myuko.feature.videoplayer.SettingsPage
import com.yy.myuko.feature.videoplayer.VideoPreviewSheetDefaults
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlayLocked

internal val blankContentAContent: @Composable () -> Unit = { }

internal val blankContentBContent: @Composable () -> Unit = { }

/**
 * Color.Unspecified keeps the vector's own colours instead of tinting it white as the bottom-bar
 * icons are.
 */
internal val lockedIconContent: @Composable () -> Unit = { Icon(imageVector =  AppIcons.PlayLocked, contentDescription = "锁定", tint = Color.Unspecified) }

internal val blankRowContent: @Composable RowScope.() -> Unit = {  }

internal val sideSheetBlankContent: @Composable (VideoSideSheetScope.() -> Unit) = { }

/**
 * goBack() resolves on the VideoSideSheetScope receiver, so the settings page's back action leaves
 * through that sheet scope.
 */
internal val settingsSheetContent: @Composable (VideoSideSheetScope.() -> Unit) = { VideoPreviewSheetDefaults.SettingsPage(onBack = { goBack() }) }
