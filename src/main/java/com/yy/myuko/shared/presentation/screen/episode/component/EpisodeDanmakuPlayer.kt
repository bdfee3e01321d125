package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.yy.myuko.feature.danmaku.api.DanmakuInfo
import com.yy.myuko.feature.danmaku.ui.DanmakuHost
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.danmaku.ui.DanmakuPresentation
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import org.tallator.mediamp.MediampPlayer

/** How far back a danmaku still shows when playback reaches it late (a jump puts back this much). */
private const val DanmakuShowWindowMillis = 5_000L

/**
 * Shows [danmakuList] on [hostState] in time with [player]: each danmaku goes on screen when the
 * position reaches its time; a seek puts back what would be on screen at the new position; one
 * the viewer just sent shows at once, even while paused. Nothing moves while [paused].
 */
@Composable
fun EpisodeDanmakuPlayer(
    hostState: DanmakuHostState,
    danmakuList: List<DanmakuUiModel>,
    player: MediampPlayer,
    paused: Boolean,
    modifier: Modifier = Modifier,
) {
    SideEffect { hostState.paused = paused }
    val latestList by rememberUpdatedState(danmakuList)
    // Ids already sent to the host, so neither the position nor the list sends one twice.
    val shown = remember(hostState, player) { mutableSetOf<String>() }
    LaunchedEffect(hostState, player) {
        var lastPosition = -1L
        player.currentPositionMillis.collect { position ->
            val jumped = lastPosition < 0 || position < lastPosition || position - lastPosition > DanmakuShowWindowMillis
            val due = latestList.filter { it.time <= position && it.time > position - DanmakuShowWindowMillis }
            if (jumped) {
                shown.clear()
                hostState.repopulate(due.map { it.toPresentation() }, position)
                due.forEach { shown += it.id }
            } else {
                due.filter { it.id !in shown }.forEach {
                    shown += it.id
                    hostState.send(it.toPresentation())
                }
            }
            lastPosition = position
        }
    }
    LaunchedEffect(hostState, danmakuList) {
        danmakuList.filter { it.isSent && it.id !in shown }.forEach {
            shown += it.id
            hostState.send(it.toPresentation())
        }
    }
    DanmakuHost(hostState, modifier.fillMaxSize())
}

private fun DanmakuUiModel.toPresentation(): DanmakuPresentation = DanmakuPresentation(
    DanmakuInfo(
        id = id,
        playTimeMillis = time,
        senderId = authorId,
        location = location,
        text = content,
        color = runCatching { android.graphics.Color.parseColor(color) }.getOrDefault(android.graphics.Color.WHITE),
    ),
    isSelf = isSent,
)
