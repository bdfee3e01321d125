/*
 * Holds the settings decoded for a box component: the alignment of its content and its modifier
 * settings, each falling back to a default when the input leaves it out.
 */
package com.yy.myuko.feature.dynamiclayout.components

import androidx.compose.ui.Alignment
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ModifierAware
import com.yy.myuko.feature.dynamiclayout.parser.ContentAlignmentSerializer
import kotlinx.serialization.Serializable

@Serializable
data class BoxProperties internal constructor(
    @Serializable(with = ContentAlignmentSerializer::class)
    val contentAlignment: Alignment = Alignment.TopStart,
    override val modifier: ModifierProperties = ModifierProperties()
  ): ComponentProperties,
  ModifierAware
