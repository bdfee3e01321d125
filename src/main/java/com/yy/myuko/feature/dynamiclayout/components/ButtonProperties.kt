/*
 * Holds the settings decoded for a button: an optional click identifier, left null when the input
 * omits it, and modifier settings that default to ModifierProperties().
 */
package com.yy.myuko.feature.dynamiclayout.components

import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ModifierAware
import kotlinx.serialization.Serializable

@Serializable
data class ButtonProperties internal constructor(
    val clickId: String? = null,
    override val modifier: ModifierProperties = ModifierProperties()
  ): ComponentProperties,
  ModifierAware
