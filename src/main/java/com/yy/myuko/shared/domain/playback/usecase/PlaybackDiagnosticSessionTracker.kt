/*
 * Tracks one playback session at a time and turns its timing into diagnostic reports for slow
 * start, stalls and errors, each carrying a time-weighted average download speed. start ends any
 * previous session through finish before it creates a new Session. The update methods change the
 * active Session and do nothing when there is none. Speed is integrated piecewise: every speed
 * change first adds the old speed over the interval that just ended. Stalls count only after the
 * first frame, and finish emits the stall summary and clears the session.
 */
package com.yy.myuko.shared.domain.playback.usecase

import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticEventType
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReport
import kotlin.math.roundToLong
import kotlin.time.Duration

class PlaybackDiagnosticSessionTracker(
    private val slowStartThreshold: Duration,
) {
    private var session: Session? = null

    val activeIdentity: String? get() = session?.context?.identity

    val activeSessionId: String? get() = session?.sessionId

    fun start(
        context: PlaybackDiagnosticContext,
        sessionId: String,
        capturedAtMs: Long,
        elapsedRealtimeMs: Long,
        startPositionMs: Long,
        initialSpeedBps: Long?,
    ): List<PlaybackDiagnosticReport> {
        // Ending the previous session here returns its stall report together with the start; the
        // list is empty when there was no session or it had no stalls.
        val finishedReports = finish(
            capturedAtMs = capturedAtMs,
            elapsedRealtimeMs = elapsedRealtimeMs,
            positionMs = startPositionMs,
        )?.let(::listOf).orEmpty()
        session = Session(
            sessionId = sessionId,
            context = context,
            startedAtElapsedRealtimeMs = elapsedRealtimeMs,
            currentSpeedBps = initialSpeedBps?.takeIf { it >= 0L },
            speedChangedAtElapsedRealtimeMs = elapsedRealtimeMs,
        )
        return finishedReports
    }

    fun updateContext(context: PlaybackDiagnosticContext) {
        val currentSession = session ?: return
        // An update with a different identity is dropped; a matching one is merged field by field,
        // and existing values are kept wherever the update has null.
        if (currentSession.context.identity != context.identity) return
        currentSession.context = currentSession.context.merge(context)
    }

    fun updateDownloadSpeed(
        speedBps: Long,
        elapsedRealtimeMs: Long,
    ) {
        val currentSession = session ?: return
        // The old speed is added over the interval before the switch, e.g. 1000 Bps held for 2000
        // ms adds 2,000,000 to the weighted sum and 2000 to the measured duration.
        currentSession.integrateSpeedUntil(elapsedRealtimeMs)
        currentSession.currentSpeedBps = speedBps.takeIf { it >= 0L }
        currentSession.speedChangedAtElapsedRealtimeMs = elapsedRealtimeMs
    }

    fun updateBuffering(
        isBuffering: Boolean,
        elapsedRealtimeMs: Long,
    ) {
        val currentSession = session ?: return
        if (currentSession.isBuffering == isBuffering) return
        currentSession.isBuffering = isBuffering
        // Buffering before the first frame is startup, not a stall: the flag is recorded but no
        // stall begins.
        if (currentSession.firstFrameAtElapsedRealtimeMs == null) return

        if (isBuffering) {
            currentSession.stallStartedAtElapsedRealtimeMs = elapsedRealtimeMs
            // stallCount counts stall starts; the stall's duration is added only when it
            // completes, either here or in finish.
            currentSession.stallCount += 1
        } else {
            currentSession.completeActiveStall(elapsedRealtimeMs)
        }
    }

    fun checkSlowStart(
        expectedSessionId: String,
        capturedAtMs: Long,
        elapsedRealtimeMs: Long,
        positionMs: Long,
    ): PlaybackDiagnosticReport? {
        val currentSession = session ?: return null
        // Reports at most once per session, only while the first frame is still missing, and only
        // when the caller's sessionId matches, so a delayed check for an older session returns
        // null.
        if (
            currentSession.sessionId != expectedSessionId ||
            currentSession.firstFrameAtElapsedRealtimeMs != null ||
            currentSession.slowStartReported
        ) {
            return null
        }

        val durationMs = (elapsedRealtimeMs - currentSession.startedAtElapsedRealtimeMs)
            .coerceAtLeast(0L)
        // With a 3 s threshold, a check 2,999 ms after start returns null and a check at 3,000 ms
        // reports.
        if (durationMs < slowStartThreshold.inWholeMilliseconds) return null

        currentSession.slowStartReported = true
        return currentSession.toReport(
            eventType = PlaybackDiagnosticEventType.SlowStart,
            capturedAtMs = capturedAtMs,
            elapsedRealtimeMs = elapsedRealtimeMs,
            positionMs = positionMs,
            durationMs = durationMs,
        )
    }

    fun markFirstFrame(
        capturedAtMs: Long,
        elapsedRealtimeMs: Long,
        positionMs: Long,
    ): PlaybackDiagnosticReport? {
        val currentSession = session ?: return null
        if (currentSession.firstFrameAtElapsedRealtimeMs != null) return null

        currentSession.firstFrameAtElapsedRealtimeMs = elapsedRealtimeMs
        // Clearing the flag lets a later updateBuffering(true) count as a change and open a stall.
        currentSession.isBuffering = false
        val durationMs = (elapsedRealtimeMs - currentSession.startedAtElapsedRealtimeMs)
            .coerceAtLeast(0L)
        // The first frame can itself trigger the slow-start report when no earlier check fired;
        // the duration reported is then the time to first frame.
        if (!currentSession.slowStartReported && durationMs >= slowStartThreshold.inWholeMilliseconds) {
            currentSession.slowStartReported = true
            return currentSession.toReport(
                eventType = PlaybackDiagnosticEventType.SlowStart,
                capturedAtMs = capturedAtMs,
                elapsedRealtimeMs = elapsedRealtimeMs,
                positionMs = positionMs,
                durationMs = durationMs,
            )
        }
        return null
    }

    fun recordError(
        capturedAtMs: Long,
        elapsedRealtimeMs: Long,
        positionMs: Long,
        errorCode: String?,
        errorMessage: String?,
    ): PlaybackDiagnosticReport? {
        val currentSession = session ?: return null
        // Every call produces a report: errors are not deduplicated and they do not end the
        // session.
        return currentSession.toReport(
            eventType = PlaybackDiagnosticEventType.Error,
            capturedAtMs = capturedAtMs,
            elapsedRealtimeMs = elapsedRealtimeMs,
            positionMs = positionMs,
            errorCode = errorCode,
            errorMessage = errorMessage,
        )
    }

    fun finish(
        capturedAtMs: Long,
        elapsedRealtimeMs: Long,
        positionMs: Long,
    ): PlaybackDiagnosticReport? {
        val currentSession = session ?: return null
        // A stall that is still open is closed at this time, so its length counts in the totals.
        currentSession.completeActiveStall(elapsedRealtimeMs)
        val report = if (currentSession.stallCount > 0) {
            currentSession.toReport(
                eventType = PlaybackDiagnosticEventType.Stall,
                capturedAtMs = capturedAtMs,
                elapsedRealtimeMs = elapsedRealtimeMs,
                positionMs = positionMs,
                stallCount = currentSession.stallCount,
                stallTotalMs = currentSession.stallTotalMs,
                maxStallMs = currentSession.maxStallMs,
            )
        } else {
            null
        }
        // The session is cleared whether or not a report was made; later update calls do nothing
        // until start runs again.
        session = null
        return report
    }

    /**
     * Mutable per-session state; all times use the elapsed-realtime clock, while capturedAtMs only
     * stamps reports.
     */
    data class Session(
        val sessionId: String,
        var context: PlaybackDiagnosticContext,
        val startedAtElapsedRealtimeMs: Long,
        var currentSpeedBps: Long?,
        var speedChangedAtElapsedRealtimeMs: Long,
        var measuredSpeedDurationMs: Long = 0L,
        var weightedSpeedBpsMs: Double = 0.0,
        var firstFrameAtElapsedRealtimeMs: Long? = null,
        var slowStartReported: Boolean = false,
        var isBuffering: Boolean = false,
        var stallStartedAtElapsedRealtimeMs: Long? = null,
        var stallCount: Int = 0,
        var stallTotalMs: Long = 0L,
        var maxStallMs: Long = 0L,
    ) {
        fun toReport(
            eventType: PlaybackDiagnosticEventType,
            capturedAtMs: Long,
            elapsedRealtimeMs: Long,
            positionMs: Long,
            durationMs: Long? = null,
            stallCount: Int? = null,
            stallTotalMs: Long? = null,
            maxStallMs: Long? = null,
            errorCode: String? = null,
            errorMessage: String? = null,
        ): PlaybackDiagnosticReport {
            return PlaybackDiagnosticReport(
                eventType = eventType,
                reportedAt = capturedAtMs,
                positionMs = positionMs,
                sessionId = sessionId,
                context = context,
                firstFrameMs = durationMs,
                averageDownloadSpeedBps = averageSpeedBps(elapsedRealtimeMs),
                stallCount = stallCount,
                stallTotalMs = stallTotalMs,
                maxStallMs = maxStallMs,
                errorCode = errorCode,
                errorMessage = errorMessage,
            )
        }

        // Time-weighted average of the measured speeds; falls back to the current speed before any interval was measured.
        fun averageSpeedBps(elapsedRealtimeMs: Long): Long? {
            integrateSpeedUntil(elapsedRealtimeMs)
            if (measuredSpeedDurationMs <= 0L) return currentSpeedBps
            // For 1000 Bps over 2000 ms and then 4000 Bps over 1000 ms: (2,000,000 + 4,000,000) /
            // 3000 = 2000.
            return (weightedSpeedBpsMs / measuredSpeedDurationMs)
                .roundToLong()
                .coerceAtLeast(0L)
        }

        fun completeActiveStall(elapsedRealtimeMs: Long) {
            val startedAt = stallStartedAtElapsedRealtimeMs ?: return
            // Clamped to zero, so an earlier timestamp cannot lower the totals.
            val durationMs = (elapsedRealtimeMs - startedAt).coerceAtLeast(0L)
            stallTotalMs += durationMs
            maxStallMs = maxOf(maxStallMs, durationMs)
            stallStartedAtElapsedRealtimeMs = null
            isBuffering = false
        }

        fun integrateSpeedUntil(elapsedRealtimeMs: Long) {
            val durationMs = (elapsedRealtimeMs - speedChangedAtElapsedRealtimeMs)
                .coerceAtLeast(0L)
            // Intervals with unknown speed move the clock forward but are left out of both the sum
            // and the duration, so they do not pull the average down.
            currentSpeedBps?.let { speed ->
                weightedSpeedBpsMs += speed.toDouble() * durationMs
                measuredSpeedDurationMs += durationMs
            }
            speedChangedAtElapsedRealtimeMs = elapsedRealtimeMs
        }
    }
}
