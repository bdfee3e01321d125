/*
 * Supplies Compose previews for the video player screen and its side sheets. Three private objects
 * implement the slot protocols with placeholder content: the top slots show a title and three icon
 * buttons, the controller slots render empty rows, and VideoPlayerSlotsPreview joins them with a
 * 30-second seek step and no default stats. Videoplay hands that object to VideoPlayerScreen along
 * with a freshly remembered state. The two sheet previews host SettingsPage and DanmakuPage inside
 * SideSheets, with each page's close button calling goBack from the SideSheets content lambda.
 */
package com.yy.myuko.feature.videoplayer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DisplaySettings
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheets

/**
 * Only the title and settings slots draw anything here, and the close slot stays empty.
 */
private object VideoPlayerTopSlotsPreview : VideoPlayerTopSlotsProtocol {
    @Composable
    override fun VideoPlayerScope.TitleContent() {
        Text("Video Title")
    }

    @Composable
    override fun VideoPlayerScope.CloseContent() {
        
    }

    @Composable
    override fun VideoPlayerScope.SettingButtonContent() {
        // The click handlers do nothing, so this preview shows layout only.
        Row {
            IconButton(onClick = {}) {
                Icon(Icons.Default.Forward30, contentDescription = "快进 30 秒")
            }
            IconButton(onClick = {}) {
                Icon(Icons.Rounded.DisplaySettings, contentDescription = "数据源")
            }
            IconButton(onClick = {}) {
                Icon(Icons.Rounded.Settings, contentDescription = "设置")
            }
        }
    }
}

private object VideoPlayerControllerSlotsPreview : VideoPlayerControllerSlotsProtocol {
    @Composable
    override fun VideoPlayerColumnScope.VideoPlayerTrafficConsumptionReminderBannerContent() {
        
    }

    /**
     * The left, center and right controller slots each emit an empty Row, so the bottom controller
     * has no visible buttons in the preview.
     */
    @Composable
    override fun RowScope.LeftContent() {
        Row {
            
        }
    }

    @Composable
    override fun RowScope.CenterContent() {
        Row {
            
        }
    }

    @Composable
    override fun RowScope.RightContent() {
        Row {
            
        }
    }
}

private object VideoPlayerSlotsPreview : VideoPlayerSlotsProtocol {
    /**
     * 30_000 ms is 30 seconds, matching the Forward30 icon placed in the top slots.
     */
    override val seekIncrementMillis: Long
        get() = 30_000
    /**
     * An empty set means no stats item is enabled by default in the preview.
     */
    override val defaultEnabledStats: Set<VideoPlayerStatsItem>
        get() = emptySet()

    override val videoPlayerTopSlots: VideoPlayerTopSlotsProtocol = VideoPlayerTopSlotsPreview

    override val videoPlayerControllerSlots: VideoPlayerControllerSlotsProtocol =
        VideoPlayerControllerSlotsPreview

    @Composable
    override fun VideoPlayerScope.OverlayContent() {
    }

    @Composable
    override fun VideoPlayerScope.playerErrorOverlay(error: VideoPlayerError?) {
    }

    @Composable
    override fun VideoPlayerScope.StartResumeOverlayContent() {
    }
}

@Preview
@Composable
private fun Videoplay() {
    // Only the slot protocol and a remembered state are supplied, while the URL, side-sheet slots
    // and listener are passed as null.
    VideoPlayerScreen(
        videoUrl = null,
        slotsProtocol = VideoPlayerSlotsPreview,
        sideSheetSlots = null,
        listener = null,
        state =  rememberVideoPlayerState()
    )
}

@Preview
@Composable
private fun SettingsSheetPreview() {
    SideSheets {
        VideoPreviewSheetDefaults.SettingsPage { goBack() }
    }
}

@Preview
@Composable
private fun DanmakuSheetPreview() {
    SideSheets {
        VideoPreviewSheetDefaults.DanmakuPage { goBack() }
    }
}

/**
 * This function is declared as an extension on VideoPreviewSheetDefaults, so callers reach it
 * through that receiver. The close icon in the app bar invokes onBack, and the body is placeholder
 * text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoPreviewSheetDefaults.SettingsPage(onBack: () -> Unit) {
    Column {
        TopAppBar(
            title = { Text("Settings") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.Rounded.Close, contentDescription = "关闭")
                }
            },
        )
        Text("Settings")
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoPreviewSheetDefaults.DanmakuPage(onBack: () -> Unit) {
    Column {
        TopAppBar(
            title = { Text("Danmaku") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.Rounded.Close, contentDescription = "关闭")
                }
            },
        )
        Text("Danmaku")
    }
}
