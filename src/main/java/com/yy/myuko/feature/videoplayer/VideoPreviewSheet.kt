/*
 * Routes the side sheet's open page to the slot passed in for it. When no page is open, the
 * composable returns before doing anything. Otherwise it hides the player controls on each page
 * change and draws the page's slot inside a Box, with a goBack scope bound to the controller.
 * DanmakuReport is sent to the catch-all slot.
 */
package com.yy.myuko.feature.videoplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController

/** The side sheets of the player page. */
enum class VideoPreviewSheet { AspectRatio, Danmaku, DanmakuReport, Episode, Speed, Source, Resolution, Skip, PlayerSettings }

/** Defaults of the player's side sheets. */
object VideoPreviewSheetDefaults

/**
 * Shows the slot of the open [VideoPreviewSheet] page, if any, and hides the player controls
 * while it is open; pages without a slot of their own (the danmaku report) go to [otherSheets].
 */
@Composable
fun VideoPreviewSheetDefaults.SideSheets(
    controllerState: PlayerControllerState,
    controller: VideoSideSheetsController<VideoPreviewSheet>,
    modifier: Modifier = Modifier,
    aspectRatioSheet: @Composable VideoSideSheetScope.() -> Unit,
    danmakuSheet: @Composable VideoSideSheetScope.() -> Unit,
    episodeSheet: @Composable VideoSideSheetScope.() -> Unit,
    speedSheet: @Composable VideoSideSheetScope.() -> Unit,
    sourceSheet: @Composable VideoSideSheetScope.() -> Unit,
    resolutionSheet: @Composable VideoSideSheetScope.() -> Unit,
    skipSheet: @Composable VideoSideSheetScope.() -> Unit,
    playerSettingsSheet: @Composable VideoSideSheetScope.() -> Unit,
    otherSheets: @Composable VideoSideSheetScope.() -> Unit,
) {
    // Returning here means a closed sheet draws nothing and launches no effect.
    val page = controller.currentPage ?: return
    // Keyed on the page, so switching from Speed to Source hides the controls again even if they
    // were shown in between.
    LaunchedEffect(page) { controllerState.setFullVisible(false) }
    // Remembered per controller, so every slot sees the same scope across recompositions.
    val scope = remember(controller) {
        object : VideoSideSheetScope {
            override fun goBack() = controller.goBack()
        }
    }
    Box(modifier) {
        when (page) {
            VideoPreviewSheet.AspectRatio -> scope.aspectRatioSheet()
            VideoPreviewSheet.Danmaku -> scope.danmakuSheet()
            VideoPreviewSheet.Episode -> scope.episodeSheet()
            VideoPreviewSheet.Speed -> scope.speedSheet()
            VideoPreviewSheet.Source -> scope.sourceSheet()
            VideoPreviewSheet.Resolution -> scope.resolutionSheet()
            VideoPreviewSheet.Skip -> scope.skipSheet()
            VideoPreviewSheet.PlayerSettings -> scope.playerSettingsSheet()
            // The only page without a parameter of its own. Because the when is exhaustive, a new
            // enum entry has to be routed somewhere before this compiles.
            VideoPreviewSheet.DanmakuReport -> scope.otherSheets()
        }
    }
}
