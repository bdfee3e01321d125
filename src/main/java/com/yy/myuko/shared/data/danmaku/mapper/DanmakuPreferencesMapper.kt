package com.yy.myuko.shared.data.danmaku.mapper

import com.yy.myuko.shared.data.danmaku.model.DanmakuPreferences
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig

/** 本地弹幕偏好 → 弹幕配置（上传标记不属于配置）。 */
fun DanmakuPreferences.toDomain(): DanmakuConfig =
    DanmakuConfig(
        enabled = enabled,
        opacity = opacity,
        fontSizeSp = fontSizeSp,
        displayArea = displayArea,
        speedDpPerSecond = speedDpPerSecond,
        blockedWords = blockedWords,
        blockedWordsEnabled = blockedWordsEnabled,
    )

/** 弹幕配置 → 本地弹幕偏好（上传标记取默认值）。 */
fun DanmakuConfig.toData(): DanmakuPreferences =
    DanmakuPreferences(
        enabled = enabled,
        opacity = opacity,
        fontSizeSp = fontSizeSp,
        displayArea = displayArea,
        speedDpPerSecond = speedDpPerSecond,
        blockedWords = blockedWords,
        blockedWordsEnabled = blockedWordsEnabled,
    )
