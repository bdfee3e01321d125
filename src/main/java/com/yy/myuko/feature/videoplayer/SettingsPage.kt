package com.yy.myuko.feature.videoplayer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout

/** The player-settings side page ([VideoPreviewSheet.PlayerSettings]); a tap outside goes back. */
@Composable
fun SettingsPage(
    defaults: VideoPreviewSheetDefaults,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SideSheetLayout(onDismissRequest = onBack, modifier = modifier) {
        Text("播放设置", Modifier.fillMaxSize().padding(24.dp), color = Color.White)
    }
}
