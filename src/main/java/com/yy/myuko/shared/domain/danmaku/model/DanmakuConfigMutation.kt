/*
 * Describes each kind of change applyMutation can make to a DanmakuConfig, with one subtype per
 * field group.
 */
package com.yy.myuko.shared.domain.danmaku.model

sealed interface DanmakuConfigMutation {
    data class SetEnabled(val enabled: Boolean) : DanmakuConfigMutation
    /**
     * Carries all four render fields together, so applying it overwrites every one of them at
     * once.
     */
    data class SetRenderConfig(
        val opacity: Float,
        val fontSizeSp: Float,
        val displayArea: Float,
        val speedDpPerSecond: Float,
    ) : DanmakuConfigMutation

    data class SetBlockedWords(val blockedWords: List<String>) : DanmakuConfigMutation
    data class SetBlockedWordsEnabled(val enabled: Boolean) : DanmakuConfigMutation
}
