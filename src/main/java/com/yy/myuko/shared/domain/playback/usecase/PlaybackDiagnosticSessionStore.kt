/*
 * Tracks playback diagnostic sessions in memory and carries the current session id through the
 * coroutine context. The store creates or reuses sessions by episode identity or attempt identity
 * and marks one as active. withActiveSession puts that id into the context, where
 * currentPlaybackDiagnosticSessionId reads it back so the session can be looked up and given
 * server trace ids. Access to the map and the active id is guarded by the sessions map's lock, and
 * each session guards its trace ids with its own lock.
 */
package com.yy.myuko.shared.domain.playback.usecase

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.random.Random
import kotlinx.coroutines.withContext

/**
 * 一次播放诊断会话：是否被采样、采样率，以及期间请求带回的服务端 trace id（最多保留最近 10 个）。
 */
class PlaybackDiagnosticSession(
    val sessionId: String,
    val identity: String,
    val attemptIdentity: String?,
    val sampleRate: Double,
    val sampled: Boolean,
) {
    /**
     * Oldest first, capped at MAX_TRACE_IDS and kept free of duplicates.
     */
    private val traceIds = ArrayDeque<String>()

    val serverTraceIds: List<String>
        get() = synchronized(traceIds) { traceIds.toList() }

    fun addServerTraceId(traceId: String) {
        // Invalid ids are dropped without error, before the lock is taken.
        if (!isValidPlaybackServerTraceId(traceId)) return
        synchronized(traceIds) {
            // A repeated id keeps its old position rather than moving to the end.
            if (traceId in traceIds) return
            traceIds.addLast(traceId)
            // Evicts from the front; for example, adding an 11th id removes the first.
            while (traceIds.size > MAX_TRACE_IDS) traceIds.removeFirst()
        }
    }

    private companion object {
        const val MAX_TRACE_IDS = 10
    }
}

/**
 * 进程内的诊断会话表：同一剧集（identity）复用会话；新的播放尝试（attemptIdentity 不同）开新会话。
 * 新会话按 [sampleRate] 决定是否采样。最近一次开始或复用的会话是活跃会话，直到 [deactivate]。
 */
class PlaybackDiagnosticSessionStore(
    private val sampleRate: Double = 1.0,
    private val random: Random = Random.Default,
) {
    /**
     * Insertion-ordered, so lastOrNull in the lookups finds the most recently created match.
     */
    private val sessions = LinkedHashMap<String, PlaybackDiagnosticSession>()
    private var activeSessionId: String? = null

    fun session(sessionId: String?): PlaybackDiagnosticSession? =
        sessionId?.let { synchronized(sessions) { sessions[it] } }

    /** 返回该剧集已有的会话，没有则以 [sessionId] 给出的 id 新建。 */
    fun ensureEpisode(identity: String, sessionId: () -> String): PlaybackDiagnosticSession = synchronized(sessions) {
        (sessions.values.lastOrNull { it.identity == identity } ?: create(identity, null, sessionId()))
            .also { activeSessionId = it.sessionId }
    }

    /** 同一次播放尝试复用会话；否则以 [sessionId] 给出的 id 新建。 */
    fun startOrReuse(identity: String, attemptIdentity: String, sessionId: () -> String): PlaybackDiagnosticSession =
        synchronized(sessions) {
            (sessions.values.lastOrNull { it.attemptIdentity == attemptIdentity }
                ?: create(identity, attemptIdentity, sessionId()))
                .also { activeSessionId = it.sessionId }
        }

    /** 当前活跃的会话，没有则为 null。 */
    fun activeSession(): PlaybackDiagnosticSession? = synchronized(sessions) { activeSessionId?.let(sessions::get) }

    /** 会话结束：它不再是活跃会话（仍可按 id 查到，直到 [remove]）。 */
    fun deactivate(sessionId: String) {
        // Only clears when the given id is the active one, so ending an older session leaves a
        // newer active one in place.
        synchronized(sessions) { if (activeSessionId == sessionId) activeSessionId = null }
    }

    /** 在活跃会话下运行 [block]，其间的请求把服务端 trace id 记到该会话上。 */
    suspend fun <T> withActiveSession(block: suspend () -> T): T =
        withPlaybackDiagnosticSession(activeSession()?.sessionId, block)

    fun remove(sessionId: String) {
        synchronized(sessions) {
            sessions.remove(sessionId)
            if (activeSessionId == sessionId) activeSessionId = null
        }
    }

    /**
     * Sampling is fixed at creation. nextDouble is always below 1, so a rate of 1.0 always samples
     * and a rate of 0.0 never does.
     */
    private fun create(identity: String, attemptIdentity: String?, sessionId: String): PlaybackDiagnosticSession =
        PlaybackDiagnosticSession(
            sessionId = sessionId,
            identity = identity,
            attemptIdentity = attemptIdentity,
            sampleRate = sampleRate,
            sampled = random.nextDouble() < sampleRate,
        ).also { sessions[sessionId] = it }
}

/** 协程上下文中携带的当前诊断会话 id，供请求把服务端 trace id 记到会话上。 */
class PlaybackDiagnosticSessionElement(val sessionId: String) :
    AbstractCoroutineContextElement(PlaybackDiagnosticSessionElement) {
    /**
     * The companion is the context key, used as
     * coroutineContext[PlaybackDiagnosticSessionElement].
     */
    companion object Key : CoroutineContext.Key<PlaybackDiagnosticSessionElement>
}

/** 在 [sessionId] 会话下运行 [block]；id 为 null 时原样运行。 */
suspend fun <T> withPlaybackDiagnosticSession(sessionId: String?, block: suspend () -> T): T =
    if (sessionId == null) block() else withContext(PlaybackDiagnosticSessionElement(sessionId)) { block() }

/** 当前协程所在的诊断会话 id，没有则为 null。 */
suspend fun currentPlaybackDiagnosticSessionId(): String? =
    coroutineContext[PlaybackDiagnosticSessionElement]?.sessionId

/**
 * Matched against the whole string, so empty ids and ids over 64 characters fail.
 */
private val ServerTraceIdPattern = Regex("[A-Za-z0-9_-]{1,64}")

/** 服务端 trace id：1 到 64 个字母、数字、下划线或连字符。 */
fun isValidPlaybackServerTraceId(traceId: String): Boolean = ServerTraceIdPattern.matches(traceId)
