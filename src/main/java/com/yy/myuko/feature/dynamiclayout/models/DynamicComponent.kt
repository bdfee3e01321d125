package com.yy.myuko.feature.dynamiclayout.models

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.yy.myuko.feature.dynamiclayout.RenderChildren
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * A registered component: draws the current node ([currentNode]) of its [type] from its decoded
 * [properties].
 */
interface DynamicComponent<P : ComponentProperties> {
    val type: ComponentType

    val properties: P
        @Composable get

    @Composable
    fun Render()
}

/** The node being rendered. */
val currentNode: ComponentNode
    @Composable get() = LocalComponentNode.current

/** The JSON format node properties are decoded with. */
val propertiesJson: Json
    get() = strJsonParser

/**
 * A component that only lays out its children, registering the components of its [slots] with it.
 */
abstract class Component(
    override val type: ComponentType,
    val category: ComponentCategory,
    val descriptor: ComponentDescriptor,
    val id: Int,
) : DynamicComponent<ComponentProperties> {
    override val properties: ComponentProperties
        @Composable get() = ComponentProperties

    /** Registers the components this one's children use. */
    open fun ComponentRegistry.slots() {}

    @Composable
    override fun Render() {
        RenderChildren()
    }
}

/**
 * A component whose [content] draws the current node; its properties decode to [P] (the base
 * [ComponentProperties] needs no decoding).
 */
inline fun <reified P : ComponentProperties> buildDynamicComponent(
    type: ComponentType,
    category: ComponentCategory,
    descriptor: ComponentDescriptor? = null,
    noinline content: @Composable () -> Unit,
): DynamicComponent<P> {
    val serializer = if (P::class == ComponentProperties::class) null else serializer<P>()
    return object : DynamicComponent<P> {
        override val type: ComponentType = type

        @Suppress("UNCHECKED_CAST")
        override val properties: P
            @Composable get() {
                val json = currentNode.properties
                return remember(json) {
                    serializer?.let { propertiesJson.decodeFromJsonElement(it, json) } ?: ComponentProperties as P
                }
            }

        @Composable
        override fun Render() = content()
    }
}
