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

/** 弹幕配置 → 服务端客户端配置的键值（屏蔽词只留在本机，不上传）。 */
fun DanmakuConfig.toServerValues(): Map<String, String> =
    mapOf(
        "danmaku.enabled" to enabled.toString(),
        "danmaku.opacity" to opacity.toString(),
        "danmaku.fontSizeSp" to fontSizeSp.toString(),
        "danmaku.displayArea" to displayArea.toString(),
        "danmaku.speedDpPerSecond" to speedDpPerSecond.toString(),
    )

/** 服务端客户端配置的键值覆盖本地偏好；缺少或无法解析的键保留本地值。 */
fun DanmakuPreferences.withServerValues(values: Map<String, String>): DanmakuPreferences =
    copy(
        enabled = values["danmaku.enabled"]?.toBooleanStrictOrNull() ?: enabled,
        opacity = values["danmaku.opacity"]?.toFloatOrNull() ?: opacity,
        fontSizeSp = values["danmaku.fontSizeSp"]?.toFloatOrNull() ?: fontSizeSp,
        displayArea = values["danmaku.displayArea"]?.toFloatOrNull() ?: displayArea,
        speedDpPerSecond = values["danmaku.speedDpPerSecond"]?.toFloatOrNull() ?: speedDpPerSecond,
    )
