/*
 * Turns playback events into diagnostic reports, one session at a time. Public methods only queue
 * a Command on an unbounded channel; a few first resolve a session from sessionStore on the
 * caller's thread. A single coroutine on the main dispatcher drains the queue through process, so
 * tracker state, latestSnapshot, activeAttemptId and the slow-start timer are only touched there.
 * Events from the tracker pass through submit, which filters them by sampling, adds device and
 * network data, and sends them asynchronously. Closing the channel finishes the active session,
 * removes every session this instance created from the store and closes the decode-mode probe.
 */
package com.yy.myuko.shared.presentation.screen.episode.diagnostic

import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticEventType
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReport
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSession
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionTracker
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackDiagnosticUseCase
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import org.tallator.mediamp.MediampPlayer

/**
 * 负责把播放事件转换为诊断上报。
 *
 * - 内部缓存最新上下文，matchesLatestPlayback() 使用缓存数据判定事件是否有效。
 * - matchesLatestPlayback() 比对事件内嵌的 ID 与协调器内部缓存，不一致则丢弃旧事件。
 */
class PlaybackDiagnosticCoordinator(
    private val scope: CoroutineScope,
    private val reportUseCase: ReportPlaybackDiagnosticUseCase,
    private val sessionStore: PlaybackDiagnosticSessionStore,
    private val deviceProvider: DeviceProvider,
    private val activePlayer: () -> MediampPlayer?,
    private val currentPositionMs: () -> Long,
    private val decodeModeProbe: PlaybackDecodeModeProbe,
    private val playerCore: String = playbackDiagnosticPlayerCore,
    private val slowStartThreshold: Duration = 10.seconds,
    private val nowMs: () -> Long = { Clock.System.now().toEpochMilliseconds() },
    private val timeSource: TimeSource = TimeSource.Monotonic,
    private val newSessionId: () -> String = { Uuid.random().toString().replace("-", "") },
) {
    /** firstFrameRendered / bufferingChanged / downloadSpeedChanged / playbackError 使用的命令 */
    sealed interface PlaybackBoundCommand {
        /**
         * The attempt id and playback key the event was produced under; process drops the event
         * unless both equal the values in latestSnapshot.
         */
        val expectedAttemptId: Long
        val expectedPlaybackKey: String
    }

    // Each variant maps to one branch of process; variants that carry a session got it from
    // sessionStore before they were queued.
    internal sealed interface Command {
        data class StartRequested(
            val snapshot: PlaybackDiagnosticSnapshot,
            val session: PlaybackDiagnosticSession,
        ) : Command
        data object ResumeSessionIfNeeded : Command
        data class EpisodeChanged(
            val context: PlaybackDiagnosticContext,
            val session: PlaybackDiagnosticSession,
        ) : Command
        data class FirstFrameRendered(
            override val expectedAttemptId: Long,
            override val expectedPlaybackKey: String,
        ) : Command, PlaybackBoundCommand
        data class BufferingChanged(
            override val expectedAttemptId: Long,
            override val expectedPlaybackKey: String,
            val buffering: Boolean,
        ) : Command, PlaybackBoundCommand
        data class DownloadSpeedChanged(
            override val expectedAttemptId: Long,
            override val expectedPlaybackKey: String,
            val speedBps: Long,
        ) : Command, PlaybackBoundCommand
        data class NetworkTypeChanged(val networkType: String?) : Command
        data class PlaybackError(
            override val expectedAttemptId: Long,
            override val expectedPlaybackKey: String,
            val errorCode: String?,
            val errorMessage: String?,
        ) : Command, PlaybackBoundCommand
        /**
         * When either value is null the finish is unconditional; see
         * matchesLatestPlaybackOrUnbound.
         */
        data class FinishSession(
            val expectedAttemptId: Long?,
            val expectedPlaybackKey: String?,
        ) : Command
        /**
         * Carries the id of the session that armed the timer rather than an attempt id and
         * playback key, and is not filtered by matchesLatestPlayback.
         */
        data class CheckSlowStart(val sessionId: String) : Command
        data class UpdateSnapshot(
            val snapshot: PlaybackDiagnosticSnapshot,
            val session: PlaybackDiagnosticSession?,
        ) : Command
    }

    // Falls back to the name "logger" when the class has no simple name.
    private val coordinatorLogger = logger(PlaybackDiagnosticCoordinator::class.simpleName ?: "logger")

    /** 命令通道，所有外部调用方通过 trySend 异步投递命令。 */
    private val commands = Channel<Command>(Channel.UNLIMITED)

    /** 诊断会话追踪器，负责维护当前活跃会话的状态机 */
    private val tracker = PlaybackDiagnosticSessionTracker(
        slowStartThreshold = slowStartThreshold,
    )

    /** 协调器创建时的时间标记，用于 elapsedRealtime 计算 */
    private val elapsedRealtimeOrigin = timeSource.markNow()

    /** 当前活跃的播放尝试 ID */
    private var activeAttemptId: Long? = null

    /** 记录本协调器创建的 session ID，close() 时统一从 sessionStore 中清理 */
    private val ownedSessionIds = mutableSetOf<String>()

    /** 主消费循环，所有命令在主线程串行处理，无需加锁 */
    private val processor = scope.launch(Dispatchers.Main.immediate) {
        try {
            for (command in commands) {
                process(command)
            }
        } finally {
            // Runs once the channel is closed and drained, or the scope is cancelled. The nested
            // try/finally blocks let store cleanup and the probe close still run if finishing the
            // session or removing a session throws.
            try {
                finishCurrentSession()
            } finally {
                try {
                    ownedSessionIds.forEach { sessionStore.remove(it) }
                } finally {
                    decodeModeProbe.close()
                }
            }
        }
    }

    /** 关闭协调器，通道关闭后消费循环在处理完当前命令后退出，finally 块自动清理资源 */
    fun close(): Job {
        // Commands already queued are still processed. After this, trySend fails and later calls
        // are dropped without error. The returned job lets the caller join until cleanup has
        // finished.
        commands.close()
        return processor
    }

    /** 缓存最新上下文，新 Session 创建时依赖此缓存 */
    private var latestSnapshot: PlaybackDiagnosticSnapshot? = null

    /** 慢启动检测协程引用，新会话开始时先取消旧定时器 */
    private var slowStartJob: Job? = null

    /** 平台网络类型缓存（系统级信息，非播放尝试内容） */
    private var latestNetworkType: String? = null

    fun updateSnapshot(snapshot: PlaybackDiagnosticSnapshot) {
        // A session is only resolved for an active attempt; for an inactive snapshot the command
        // carries null.
        val session = snapshot
            .takeIf { it.isPlaybackAttemptActive }
            ?.let { sessionStore.ensureEpisode(it.context.identity, newSessionId) }
        commands.trySend(Command.UpdateSnapshot(snapshot, session))
    }

    fun startRequested(snapshot: PlaybackDiagnosticSnapshot) {
        // Marks a new attempt. For example, attemptId 4 becomes 5 with attemptIdentity
        // "<identity>:5". Clearing playbackKey makes every bound event fail matchesLatestPlayback
        // until an updateSnapshot supplies a key, because the expected key is a non-null String.
        val requestedSnapshot = snapshot.copy(
            attemptId = snapshot.attemptId + 1,
            playbackKey = null,
        )
        val session = sessionStore.startOrReuse(
            identity = requestedSnapshot.context.identity,
            attemptIdentity = "${requestedSnapshot.context.identity}:${requestedSnapshot.attemptId}",
            sessionId = newSessionId,
        )
        commands.trySend(Command.StartRequested(requestedSnapshot, session))
    }

    /** 播放尝试仍活跃但没有活跃会话时恢复会话 */
    fun resumeSessionIfNeeded() {
        commands.trySend(Command.ResumeSessionIfNeeded)
    }

    fun episodeChanged(context: PlaybackDiagnosticContext) {
        // The store is asked on the caller's thread, so the command already holds the session the
        // episode maps to.
        val session = sessionStore.ensureEpisode(context.identity, newSessionId)
        commands.trySend(Command.EpisodeChanged(context, session))
    }

    fun firstFrameRendered(expectedAttemptId: Long, expectedPlaybackKey: String) {
        commands.trySend(Command.FirstFrameRendered(expectedAttemptId, expectedPlaybackKey))
    }

    fun bufferingChanged(
        expectedAttemptId: Long,
        expectedPlaybackKey: String,
        buffering: Boolean,
    ) {
        commands.trySend(
            Command.BufferingChanged(expectedAttemptId, expectedPlaybackKey, buffering),
        )
    }

    fun downloadSpeedChanged(
        expectedAttemptId: Long,
        expectedPlaybackKey: String,
        speedBps: Long,
    ) {
        commands.trySend(
            Command.DownloadSpeedChanged(expectedAttemptId, expectedPlaybackKey, speedBps),
        )
    }

    fun networkTypeChanged(networkType: String?) {
        commands.trySend(Command.NetworkTypeChanged(networkType))
    }

    fun playbackError(
        expectedAttemptId: Long,
        expectedPlaybackKey: String,
        errorCode: String?,
        errorMessage: String?,
    ) {
        commands.trySend(
            Command.PlaybackError(
                expectedAttemptId = expectedAttemptId,
                expectedPlaybackKey = expectedPlaybackKey,
                errorCode = errorCode,
                errorMessage = errorMessage,
            ),
        )
    }

    fun finishSession(
        expectedAttemptId: Long? = null,
        expectedPlaybackKey: String? = null,
    ) {
        commands.trySend(Command.FinishSession(expectedAttemptId, expectedPlaybackKey))
    }

    /** 开始新会话，上报追踪器产生的事件并启动慢启动检测定时器 */
    private fun beginSession(
        snapshot: PlaybackDiagnosticSnapshot,
        session: PlaybackDiagnosticSession,
    ) {
        // tracker.start may emit several reports; each goes through submit, which applies
        // sampling.
        tracker.start(
            context = snapshot.context,
            sessionId = session.sessionId,
            capturedAtMs = nowMs(),
            elapsedRealtimeMs = elapsedRealtimeMs(),
            startPositionMs = currentPositionMs(),
            null,
        ).forEach(::submit)
        // Recorded so the cleanup in processor removes it from sessionStore.
        ownedSessionIds.add(session.sessionId)
        activeAttemptId = snapshot.attemptId
        // If the tracker did not open a session, no slow-start timer is armed.
        val sessionId = tracker.activeSessionId ?: return
        // The old timer is cancelled first so only one is pending. The new one sends a
        // CheckSlowStart through the queue instead of touching the tracker directly, which keeps
        // all tracker access in the processor. The captured id ties the check to this session.
        slowStartJob?.cancel()
        slowStartJob = scope.launch {
            delay(slowStartThreshold)
            commands.trySend(Command.CheckSlowStart(sessionId))
        }
    }

    /** 结束当前会话，上报会话结束事件并取消慢启动检测定时器 */
    private fun finishCurrentSession() {
        // Read before tracker.finish, so the store deactivates the session that was active when
        // this method was entered.
        val sessionId = tracker.activeSessionId
        slowStartJob?.cancel()
        slowStartJob = null
        tracker.finish(
            capturedAtMs = nowMs(),
            elapsedRealtimeMs = elapsedRealtimeMs(),
            positionMs = currentPositionMs(),
        )?.let(::submit)
        activeAttemptId = null
        sessionId?.let(sessionStore::deactivate)
    }

    /** 计算自协调器创建至今的经过毫秒数，用于 monotonic 时间戳 */
    private fun elapsedRealtimeMs(): Long =
        elapsedRealtimeOrigin.elapsedNow().inWholeMilliseconds

    /** 为新 Session 所属最新播放尝试创建会话 */
    private fun handleStartRequested(
        snapshot: PlaybackDiagnosticSnapshot,
        session: PlaybackDiagnosticSession,
    ) {
        latestSnapshot = snapshot
        // A new session is needed if the session id, the content identity or the attempt id
        // differs from the active one. If all three match, the request is a repeat, and only the
        // context is refreshed.
        val shouldCreateSession = tracker.activeSessionId != session.sessionId ||
            tracker.activeIdentity != snapshot.context.identity ||
            activeAttemptId != snapshot.attemptId
        if (!shouldCreateSession) {
            tracker.updateContext(snapshot.context)
            return
        }
        beginSession(snapshot, session)
    }

    private fun handleEpisodeChanged(
        context: PlaybackDiagnosticContext,
        session: PlaybackDiagnosticSession,
    ) {
        if (tracker.activeSessionId == session.sessionId) {
            tracker.updateContext(context)
            return
        }
        val snapshot = PlaybackDiagnosticSnapshot(
            context = context,
            isPlaybackAttemptActive = true,
            attemptId = (latestSnapshot?.attemptId ?: 0L) + 1,
            playbackKey = null,
        )
        latestSnapshot = snapshot
        beginSession(snapshot, session)
    }

    /** 匹配当前缓存的 attemptId/playbackKey，不一致则丢弃旧事件 */
    private fun matchesLatestPlayback(command: PlaybackBoundCommand): Boolean {
        // Without any snapshot every bound event is dropped. Both the attempt id and the key must
        // be equal.
        val current = latestSnapshot ?: return false
        return current.attemptId == command.expectedAttemptId &&
            current.playbackKey == command.expectedPlaybackKey
    }

    private fun matchesLatestPlaybackOrUnbound(command: Command.FinishSession): Boolean {
        // With either expectation missing, the call ends whatever session is active. For example,
        // finishSession() with its defaults always reaches finishCurrentSession.
        if (command.expectedAttemptId == null || command.expectedPlaybackKey == null) {
            return true
        }
        val current = latestSnapshot ?: return false
        return current.attemptId == command.expectedAttemptId &&
            current.playbackKey == command.expectedPlaybackKey
    }

    /** 处理主消费循环中的播放事件，根据命令类型调用 tracker 对应方法 */
    private fun process(command: Command) {
        when (command) {
            is Command.UpdateSnapshot -> updateTrackerSnapshot(command.snapshot, command.session)
            is Command.StartRequested -> handleStartRequested(command.snapshot, command.session)
            is Command.EpisodeChanged -> handleEpisodeChanged(command.context, command.session)
            is Command.FirstFrameRendered -> {
                // The timer is cancelled first so that no slow-start check is armed after the
                // first frame for this attempt.
                if (!matchesLatestPlayback(command)) return
                slowStartJob?.cancel()
                tracker.markFirstFrame(
                    capturedAtMs = nowMs(),
                    elapsedRealtimeMs = elapsedRealtimeMs(),
                    positionMs = currentPositionMs(),
                )?.let(::submit)
            }

            is Command.BufferingChanged -> {
                if (!matchesLatestPlayback(command)) return
                // Buffering and download speed only update tracker state here and emit no report
                // themselves.
                tracker.updateBuffering(
                    isBuffering = command.buffering,
                    elapsedRealtimeMs = elapsedRealtimeMs(),
                )
            }

            is Command.DownloadSpeedChanged -> {
                if (!matchesLatestPlayback(command)) return
                tracker.updateDownloadSpeed(
                    speedBps = command.speedBps,
                    elapsedRealtimeMs = elapsedRealtimeMs(),
                )
            }

            is Command.NetworkTypeChanged -> latestNetworkType = command.networkType
            is Command.PlaybackError -> {
                if (!matchesLatestPlayback(command)) return
                tracker.recordError(
                    capturedAtMs = nowMs(),
                    elapsedRealtimeMs = elapsedRealtimeMs(),
                    positionMs = currentPositionMs(),
                    errorCode = command.errorCode,
                    errorMessage = command.errorMessage,
                )?.let(::submit)
            }

            is Command.CheckSlowStart -> {
                // The tracker gets the session id that armed the timer along with the current time
                // and position.
                tracker.checkSlowStart(
                    expectedSessionId = command.sessionId,
                    capturedAtMs = nowMs(),
                    elapsedRealtimeMs = elapsedRealtimeMs(),
                    positionMs = currentPositionMs(),
                )?.let(::submit)
            }

            is Command.FinishSession -> {
                if (!matchesLatestPlaybackOrUnbound(command)) return
                finishCurrentSession()
            }

            // Starts a session only if the latest snapshot is an active attempt and the tracker
            // has none. The session comes from ensureEpisode for that identity.
            Command.ResumeSessionIfNeeded ->
                latestSnapshot
                    ?.takeIf { it.isPlaybackAttemptActive && tracker.activeSessionId == null }
                    ?.let { beginSession(it, sessionStore.ensureEpisode(it.context.identity, newSessionId)) }
        }
    }

    /** 上报诊断事件：error 始终上报；非 error 按会话采样率决定 */
    private fun submit(report: PlaybackDiagnosticReport) {
        val session = sessionStore.session(report.sessionId)
        val isError = report.eventType == PlaybackDiagnosticEventType.Error
        // Errors always pass. Other events pass only when the store still has the session and its
        // sampled flag is true.
        if (!isError && session?.sampled != true) return
        // Only errors reach this point without a session, so the warning marks an error reported
        // without session data.
        if (session == null) {
            coordinatorLogger.w { "播放诊断会话快照缺失: event=${report.eventType.wireValue}, session=${report.sessionId}" }
        }
        // Errors are sent with sampleRate 1.0 and sampleForced true. Sampled events carry the
        // session's own rate. The decode mode is read from whichever player activePlayer returns
        // at this moment.
        val enriched = report.copy(
            networkType = latestNetworkType,
            playerCore = playerCore,
            appVersion = deviceProvider.getAppVersion(),
            osVersion = deviceProvider.getOsVersion(),
            deviceModel = deviceProvider.getDeviceModel(),
            decodeMode = decodeModeProbe.current(activePlayer()),
            sampleRate = if (isError) 1.0 else session?.sampleRate ?: 0.0,
            sampleForced = isError,
            serverTraceIds = session?.serverTraceIds.orEmpty(),
        )
        // Launched on scope rather than in the processor, so a slow report does not hold up the
        // queue. Either outcome is only logged, and a failed report is not retried.
        scope.launch {
            reportUseCase(enriched).fold(
                ifLeft = { error ->
                    coordinatorLogger.w {
                        "播放诊断上报失败: event=${enriched.eventType.wireValue}, reason=$error"
                    }
                },
                ifRight = { receipt ->
                    coordinatorLogger.i {
                        "播放诊断已受理: event=${enriched.eventType.wireValue}, traceId=${receipt.traceId}"
                    }
                },
            )
        }
    }

    /** 根据最新快照结束、开始或更新当前会话 */
    private fun updateTrackerSnapshot(
        snapshot: PlaybackDiagnosticSnapshot,
        session: PlaybackDiagnosticSession?,
    ) {
        latestSnapshot = snapshot
        val activeIdentity = tracker.activeIdentity
        // A change of content identity ends the old session before any new one can begin.
        if (activeIdentity != null && activeIdentity != snapshot.context.identity) {
            finishCurrentSession()
        }
        // An inactive attempt always ends the session and never starts one.
        if (!snapshot.isPlaybackAttemptActive) {
            finishCurrentSession()
            return
        }
        // Uses the session resolved in updateSnapshot, or asks the store when none was passed.
        if (tracker.activeSessionId == null) {
            beginSession(
                snapshot = snapshot,
                session = session ?: sessionStore.ensureEpisode(snapshot.context.identity, newSessionId),
            )
            return
        }
        // Same identity with an active session: the attempt id and context are updated in place,
        // without restarting the session or the slow-start timer.
        activeAttemptId = snapshot.attemptId
        tracker.updateContext(snapshot.context)
    }
}
