/*
 * Converts skip settings between the domain model and its serializable stored form, copying the
 * same five fields each way.
 */
package com.yy.myuko.shared.data.player.model

import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import kotlinx.serialization.Serializable

/** [SkipConfiguration] 的持久化形式。 */
@Serializable
data class SkipConfigurationData(
    val isEnabled: Boolean = false,
    val introStartSeconds: Int = 0,
    val introEndSeconds: Int = 60,
    val outroStartSecondsBeforeEnd: Int = 60,
    val outroEndSecondsBeforeEnd: Int = 0,
)

/**
 * Arguments pass by position, so reordering the Int parameters of either class would swap values
 * without a compile error.
 */
fun SkipConfiguration.toData(): SkipConfigurationData =
    SkipConfigurationData(isEnabled, introStartSeconds, introEndSeconds, outroStartSecondsBeforeEnd, outroEndSecondsBeforeEnd)

fun SkipConfigurationData.toDomain(): SkipConfiguration =
    SkipConfiguration(isEnabled, introStartSeconds, introEndSeconds, outroStartSecondsBeforeEnd, outroEndSecondsBeforeEnd)
