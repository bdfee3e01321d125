/*
 * Empties each given danmaku host in turn, repopulating it with no presentations at time zero.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.danmaku.ui.DanmakuHostState

private class DanmakuHostRepopulator(private val hosts: List<DanmakuHostState>) {
    suspend operator fun invoke() {
        hosts.forEach { hostState ->
            hostState.repopulate(presentations = emptyList(), currentTimeMs = 0L)
        }
    }
}
