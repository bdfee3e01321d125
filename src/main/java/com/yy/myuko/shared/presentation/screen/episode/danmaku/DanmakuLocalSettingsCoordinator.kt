package com.yy.myuko.shared.presentation.screen.episode.danmaku

import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation
import com.yy.myuko.shared.domain.danmaku.usecase.SyncDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuConfigUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Saves the user's danmaku settings changes: each change is stored locally, in the order made,
 * then the local settings are synced with the server. [start] first syncs once, so settings
 * changed on another device (or not uploaded yet) are taken up. A failed local save is handed to
 * [onError]; a failed sync is only logged (the next change syncs again).
 */
class DanmakuLocalSettingsCoordinator(
    private val updateDanmakuConfigUseCase: UpdateDanmakuConfigUseCase,
    private val scope: CoroutineScope,
    private val syncDanmakuConfigUseCase: SyncDanmakuConfigUseCase,
    private val onError: (DanmakuError) -> Unit,
) {
    private val log = logger("DanmakuLocalSettings")
    private val mutations = Channel<DanmakuConfigMutation>(Channel.UNLIMITED)
    private var job: Job? = null

    fun start() {
        if (job != null) return
        job = scope.launch {
            sync()
            for (mutation in mutations) {
                updateDanmakuConfigUseCase(mutation).fold(
                    ifLeft = onError,
                    ifRight = { sync() },
                )
            }
        }
    }

    fun onUserSettingsChanged(mutation: DanmakuConfigMutation) {
        mutations.trySend(mutation)
    }

    private suspend fun sync() {
        syncDanmakuConfigUseCase().onLeft { error -> log.w { "弹幕配置同步失败: ${error.message}" } }
    }
}
