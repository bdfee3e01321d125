/*
 * Defines the SearchRow component type in two halves. The ComponentRegistry extension registers a
 * leaf descriptor in the Other group that publishes HomeUiEvent, along with the two registry
 * lambdas the caller passes. The ComponentBuilder extension produces the layout node. It packs its
 * arguments into SearchRowProperties, serializes them with strJsonParser into the node's JSON
 * properties, and builds the children from the content block. SearchRowProperties is the shape
 * shared by the builder and whatever later decodes those properties, so a new field needs a
 * matching builder parameter to be set.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.header

import androidx.compose.ui.graphics.Color
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.parser.ColorSerializer
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.feature.dynamiclayout.support.DynamicComponent
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

val ComponentTypes.SearchRow: ComponentType by componentType()

/**
 * Both lambdas default to no-ops, so registration works without them; they are kept on the
 * registered object, not run here.
 */
fun ComponentRegistry.SearchRow(
    icon: ComponentRegistry.() -> Unit = {},
    tailer: ComponentRegistry.() -> Unit = {},
) {
    val type = ComponentTypes.SearchRow
    val category = ComponentCategory.Leaf
    val searchRowDescriptor = ComponentDescriptor(
        displayName = "SearchRow",
        group = ComponentGroup.Other,
        category = category,
        publishEvents = listOf(HomeUiEvent::class)
    )
    +object : DynamicComponent {
        override val componentType: ComponentType = type
        override val descriptor: ComponentDescriptor = searchRowDescriptor
        val onIconEvent: ComponentRegistry.() -> Unit = icon
        val onTailerEvent: ComponentRegistry.() -> Unit = tailer
    }
}


/**
 * The icon and tailer nodes have no defaults, so JSON lacking either fails to decode; the other
 * fields fall back, for example iconSize to 0 and hint to empty.
 */
@Serializable
data class SearchRowProperties(
    val icon: ComponentNode,
    @Serializable(with = ColorSerializer::class)
    val backgroundColor: Color = Color.Unspecified,
    @Serializable(with = ColorSerializer::class)
    val iconColor: Color? = null,
    val iconSize: Int = 0,
    val hint: String = "",
    val showTailerIn: List<String> = emptyList(),
    val tailer: ComponentNode,
): ComponentProperties


fun ComponentBuilder.SearchRow(
    key : String? = null,
    icon : ComponentNode,
    backgroundColor: Color = Color.Unspecified,
    iconColor: Color? = null,
    iconSize: Int = 0,
    hint: String = "",
    showTailerIn: List<String> = emptyList(),
    tailer : ComponentNode,
    content: ComponentSpace.() -> Unit = {},
): ComponentNode = ComponentNode(
    id = key,
    type = ComponentTypes.SearchRow,
    // Falls back to an empty object when the properties don't encode to a JSON object
    properties = strJsonParser.encodeToJsonElement(SearchRowProperties(
        icon = icon,
        backgroundColor = backgroundColor,
        iconColor = iconColor,
        iconSize = iconSize,
        hint = hint,
        showTailerIn = showTailerIn,
        tailer = tailer,
    )) as? JsonObject ?: JsonObject(emptyMap()),
    children = ComponentSpace().apply(content).build()
)
