package com.yy.myuko.feature.danmaku.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset

/**
 * Tapping a danmaku of [state] opens a small bar under it: copy always; block and report only
 * when [isLoggedIn] and the danmaku is not the viewer's own. Tapping elsewhere closes it.
 * [onReport] gets the id, text, whether the author can be blocked, whether it is the viewer's
 * own, and whether it is anonymous.
 */
@Composable
fun DanmakuGestureHost(
    state: DanmakuHostState,
    isLoggedIn: Boolean,
    copyIcon: ImageVector,
    blockIcon: ImageVector,
    reportIcon: ImageVector,
    onCopy: (text: String) -> Unit,
    onBlock: (danmakuId: String) -> Unit,
    onReport: (danmakuId: String, text: String, canBlock: Boolean, isOwn: Boolean, isAnonymous: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    var selected by remember(state) { mutableStateOf<Pair<DanmakuPresentation, Offset>?>(null) }
    Box(
        modifier.pointerInput(state) {
            detectTapGestures { point ->
                selected = if (selected != null) null else state.hitTest(point)?.let { it.presentation to Offset(point.x, point.y + it.danmakuHeight) }
            }
        },
    ) {
        val (presentation, at) = selected ?: return@Box
        val info = presentation.danmaku
        val isAnonymous = info.senderId == null
        Row(
            Modifier.offset { IntOffset(at.x.toInt(), at.y.toInt()) }
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(50)),
        ) {
            IconButton(onClick = { selected = null; onCopy(info.text) }) { Icon(copyIcon, null, tint = Color.White) }
            if (isLoggedIn && !presentation.isSelf) {
                IconButton(onClick = { selected = null; onBlock(info.id) }) { Icon(blockIcon, null, tint = Color.White) }
                IconButton(onClick = {
                    selected = null
                    onReport(info.id, info.text, !isAnonymous, presentation.isSelf, isAnonymous)
                }) { Icon(reportIcon, null, tint = Color.White) }
            }
        }
    }
}
