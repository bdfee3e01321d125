package com.yy.myuko.feature.dynamiclayout.composer

import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import kotlin.properties.ReadOnlyProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The type of a component: the name a node carries in the layout JSON and the key the registry
 * resolves it by.
 */
@Serializable(with = ComponentTypeSerializer::class)
data class ComponentType(val name: String)

/** A type is written as its bare name. */
object ComponentTypeSerializer : KSerializer<ComponentType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ComponentType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ComponentType) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): ComponentType = ComponentType(decoder.decodeString())
}

/** Names a type after the property it is declared as: `val ComponentTypes.Foo by componentType()`. */
fun componentType(): ReadOnlyProperty<ComponentTypes, ComponentType> =
    ReadOnlyProperty { _, property -> ComponentType(property.name) }

/** Like [componentType], for a property on any receiver. */
fun componentTypeAny(): ReadOnlyProperty<Any?, ComponentType> =
    ReadOnlyProperty { _, property -> ComponentType(property.name) }

/**
 * Collects child nodes in the order they are added with `+node`.
 */
class ComponentSpace {
    private val nodes = mutableListOf<ComponentNode>()

    operator fun ComponentNode.unaryPlus() {
        nodes += this
    }

    fun build(): List<ComponentNode> = nodes.toList()
}

/**
 * Builds nodes: `ComponentBuilder(type, id) { +child }`, or `SomeType()` inside `with(ComponentBuilder)`.
 */
object ComponentBuilder {
    operator fun invoke(
        type: ComponentType,
        id: String? = null,
        content: ComponentSpace.() -> Unit = {},
    ): ComponentNode = ComponentNode(id, type, children = ComponentSpace().apply(content).build())

    @JvmName("build")
    operator fun ComponentType.invoke(
        id: String? = null,
        content: ComponentSpace.() -> Unit = {},
    ): ComponentNode = invoke(this, id, content)
}
