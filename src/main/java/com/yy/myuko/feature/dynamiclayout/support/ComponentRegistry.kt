package com.yy.myuko.feature.dynamiclayout.support

import androidx.compose.runtime.Composable
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.models.Component
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject
import com.yy.myuko.feature.dynamiclayout.models.DynamicComponent as Renderable

/**
 * The components a layout can resolve, by type; `+component` registers one, and a later
 * registration of the same type replaces the earlier.
 */
class ComponentRegistry {
    private val components = mutableMapOf<ComponentType, Renderable<*>>()

    operator fun get(type: ComponentType): Renderable<*>? = components[type]

    operator fun Renderable<*>.unaryPlus() {
        components[type] = this
        if (this is Component) slots()
    }
}

/**
 * A component drawn from its node's id, raw properties and children.
 */
abstract class DynamicComponent(
    override val type: ComponentType,
    val category: ComponentCategory,
    val descriptor: ComponentDescriptor,
) : Renderable<ComponentProperties> {
    override val properties: ComponentProperties
        @Composable get() = ComponentProperties

    @Composable
    abstract fun Render(id: String?, properties: JsonObject, children: List<ComponentNode>)

    @Composable
    override fun Render() {
        val node = LocalComponentNode.current
        Render(node.id, node.properties, node.children)
    }
}

/**
 * Values the screen binds by key for its components to read as state; setting a key again updates
 * the state its readers collect.
 */
class BindsValue {
    private val states = mutableMapOf<String, MutableStateFlow<Any?>>()

    val valueStates: Map<String, MutableStateFlow<Any?>>
        get() = states

    operator fun set(key: String, value: Any?) {
        states.getOrPut(key) { MutableStateFlow(value) }.value = value
    }

    infix fun String.infixSet(value: Any?) = set(this, value)
}
