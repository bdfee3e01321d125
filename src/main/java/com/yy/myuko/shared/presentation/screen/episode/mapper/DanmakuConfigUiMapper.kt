/*
 * Converts danmaku settings between the domain model and the engine config in both directions:
 * toEngineConfig lays the stored font size, opacity, speed and display area over a base config,
 * and toRenderConfigMutation reads the same four values back into a mutation.
 */
package com.yy.myuko.shared.presentation.screen.episode.mapper

import androidx.compose.ui.unit.sp

import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.feature.danmaku.config.DanmakuStyle
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig as DomainDanmakuConfig
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation

/**
 * Engine fields the domain model does not store keep their values from base.
 */
internal fun DomainDanmakuConfig.toEngineConfig(base: DanmakuConfig): DanmakuConfig =
    base.copy(
        style = base.style.copy(
            fontSize = fontSizeSp.sp,
            alpha = opacity,
        ),
        speed = speedDpPerSecond,
        displayArea = displayArea,
    )

internal fun DanmakuConfig.toRenderConfigMutation(): DanmakuConfigMutation.SetRenderConfig =
    DanmakuConfigMutation.SetRenderConfig(
        opacity = style.alpha,
        fontSizeSp = style.fontSize.value,
        displayArea = displayArea,
        speedDpPerSecond = speed,
    )
