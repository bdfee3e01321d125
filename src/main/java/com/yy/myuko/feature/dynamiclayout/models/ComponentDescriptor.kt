/*
 * Describes a component type for dynamic layouts: display metadata, group, category and default
 * JSON properties, plus the event classes it publishes and receives.
 */
package com.yy.myuko.feature.dynamiclayout.models

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KClass

@Serializable
data class ComponentDescriptor(
    val displayName: String,
    val description: String = "",
    val icon: String = "",
    val group: ComponentGroup = ComponentGroup.Other,
    val category: ComponentCategory = ComponentCategory.Leaf,
    val defaultProperties: JsonObject = JsonObject(emptyMap()),
    @Transient val publishEvents: List<KClass<out ComponentEvent>> = emptyList(),
    @Transient val receiveEvents: List<KClass<out ComponentEvent>> = emptyList()
)
