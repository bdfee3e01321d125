package com.yy.myuko.shared.domain.playback.usecase

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** 当前协程所属的播放诊断会话 id。 */
class PlaybackDiagnosticSessionElement(val sessionId: String) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<PlaybackDiagnosticSessionElement>
}

/** 在 [sessionId] 会话下运行 [block](为 null 时原样运行)。 */
suspend fun <T> withPlaybackDiagnosticSession(sessionId: String?, block: suspend () -> T): T =
    if (sessionId == null) block() else withContext(PlaybackDiagnosticSessionElement(sessionId)) { block() }
