/*
 * Declares the HomeBanner component type for the dynamic layout system and connects it in two
 * ways. One path registers the type in a ComponentRegistry with a descriptor and content callback.
 * The other builds HomeBanner nodes inside a ComponentSpace. Building turns HomeBannerProperties,
 * made from an optional source node, into a JSON object and nests the children produced by the
 * content lambda.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.banner

import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent

import kotlinx.serialization.json.JsonObject

val ComponentTypes.HomeBanner by componentType()

/**
 * Registers HomeBanner as a leaf whose descriptor declares that it publishes HomeUiEvent, using
 * the registry's unary plus.
 */
fun ComponentRegistry.HomeBanner(content: (ComponentRegistry, Int, Int) -> Unit) {
    val type = ComponentTypes.HomeBanner
    val category = ComponentCategory.Leaf
    val descriptor = ComponentDescriptor(
        displayName = "HomeBanner",
        group = ComponentGroup.Other,
        category = category,
        publishEvents = listOf(HomeUiEvent::class)
    )
    +HomeBannerRegistration(
        type = type,
        category = category,
        descriptor = descriptor,
        content = content
    )
}

/**
 * With the defaults there is no key, no source node and no children, and the node is added to the
 * current space.
 */
fun ComponentSpace.HomeBanner(key: String? = null, node: ComponentNode? = null, content: ComponentSpace.() -> Unit = {}) = +ComponentBuilder.HomeBanner(key, node, content)

fun ComponentBuilder.HomeBanner(key: String?, node: ComponentNode?, content: ComponentSpace.() -> Unit): ComponentNode {
    val props = HomeBannerProperties(node)
    // The key becomes the node id, and properties that do not serialize to a JSON object fall back
    // to an empty object.
    return ComponentNode(
        id = key,
        type = ComponentTypes.HomeBanner,
        properties = strJsonParser.encodeToJsonElement(HomeBannerProperties.serializer(), props) as? JsonObject ?: JsonObject(emptyMap()),
        children = ComponentSpace().apply(content).build()
    )
}
