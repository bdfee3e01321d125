/*
 * Applies one DanmakuConfigMutation by returning a copy of the config with only the fields of that
 * mutation replaced. Because the when covers a sealed interface, adding a mutation subtype fails
 * to compile until it is handled here.
 */
@file:JvmName("DanmakuConfigMutationKt")

package com.yy.myuko.shared.domain.danmaku.model

/**
 * Only blocked words pass through DanmakuBlockedWordPolicy.normalize before they are stored. Every
 * other mutation copies its values in as given.
 */
fun DanmakuConfig.applyMutation(mutation: DanmakuConfigMutation): DanmakuConfig =
    when (mutation) {
        is DanmakuConfigMutation.SetEnabled -> copy(enabled = mutation.enabled)
        is DanmakuConfigMutation.SetRenderConfig ->
            copy(
                opacity = mutation.opacity,
                fontSizeSp = mutation.fontSizeSp,
                displayArea = mutation.displayArea,
                speedDpPerSecond = mutation.speedDpPerSecond,
            )

        is DanmakuConfigMutation.SetBlockedWords ->
            copy(blockedWords = DanmakuBlockedWordPolicy.normalize(mutation.blockedWords))

        is DanmakuConfigMutation.SetBlockedWordsEnabled ->
            copy(blockedWordsEnabled = mutation.enabled)
    }
