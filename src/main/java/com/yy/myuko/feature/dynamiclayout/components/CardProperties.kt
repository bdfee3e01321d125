/*
 * Holds the settings decoded for a card: an optional elevation, left null when the input omits it,
 * and modifier settings that default to ModifierProperties().
 */
package com.yy.myuko.feature.dynamiclayout.components

import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ModifierAware
import kotlinx.serialization.Serializable

@Serializable
data class CardProperties internal constructor(
    val elevation: Int? = null,
    override val modifier: ModifierProperties = ModifierProperties()
  ): ComponentProperties,
  ModifierAware
