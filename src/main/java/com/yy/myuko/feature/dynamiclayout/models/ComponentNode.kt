package com.yy.myuko.feature.dynamiclayout.models

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.yy.myuko.feature.dynamiclayout.DynamicLayout
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentRegistry
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One node of a layout tree: the component [type], its encoded [properties] and its [children].
 * [id] names the node in the events it publishes.
 */
@Serializable
data class ComponentNode(
    val id: String? = null,
    val type: ComponentType,
    val properties: JsonObject = JsonObject(emptyMap()),
    val children: List<ComponentNode> = emptyList(),
)

/** Namespace of the component types; each component adds its own (`val ComponentTypes.Foo by componentType()`). */
object ComponentTypes

/**
 * Renders this node with the component registered for its type; a type the registry does not know
 * renders nothing, so a layout can name components an older app lacks.
 */
@Composable
operator fun ComponentNode.invoke() {
    val component = LocalComponentRegistry.current[type] ?: return
    CompositionLocalProvider(LocalComponentNode provides this) {
        component.Render()
    }
}

/**
 * Renders this node as a whole layout: [registry] lists the components, [content] binds the values
 * they read, and [eventRouter] receives what they publish.
 */
@Composable
operator fun ComponentNode.invoke(
    registry: ComponentRegistry.() -> Unit,
    content: BindsValue.() -> Unit = {},
    eventRouter: EventRouter,
) {
    val components = remember { ComponentRegistry().apply(registry) }
    val bindsValue = remember { BindsValue() }
    bindsValue.content()
    DynamicLayout(node = this, registry = components, bindsValue = bindsValue, eventRouter = eventRouter)
}
