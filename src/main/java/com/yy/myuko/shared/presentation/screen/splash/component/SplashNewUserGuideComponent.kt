/*
 * Registers a leaf component for the new-user guide splash, whose catalog descriptor lists
 * SplashEvent as a published event, plus a builder for its nodes. At render time the component
 * pulls the screen-bound value under its key, narrows it to the guide config and renders it with
 * the pager-slider and button registry blocks given at registration. The builder instead takes
 * already-built pager-slider and button nodes, serialises them into the node's JSON properties and
 * gathers any further children from the content block.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.splash.SplashConfig
import com.yy.myuko.shared.presentation.screen.splash.SplashEvent

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

val ComponentTypes.SplashNewUserGuide by componentType()

fun ComponentRegistry.SplashNewUserGuide(
    pagerSlider: ComponentRegistry.() -> Unit = {},
    button: ComponentRegistry.() -> Unit = {},
) {
    // One value feeds both the component and its descriptor, so the two always carry the same
    // category.
    val category = ComponentCategory.Leaf
    +buildDynamicComponent<SplashNewUserGuideProperties>(
        type = ComponentTypes.SplashNewUserGuide,
        category = category,
        descriptor = ComponentDescriptor(
            displayName = "SplashNewUserGuide",
            group = ComponentGroup.Other,
            category = category,
            publishEvents = listOf(SplashEvent::class),
        ),
    ) {
        val bindsValue = LocalBindsValue.current
        // Keyed by a constant, so the lookup is cached for as long as this component stays in
        // composition, and an absent binding throws an error naming the key.
        val newUserGuideState = remember("newUserGuide") {
            bindsValue.valueStates["newUserGuide"]
        } ?: error("No value found for key: ${"newUserGuide"}")

        val newUserGuideProps = newUserGuideState.collectAsState()
        val newUserGuideProperties by remember("newUserGuide") {
            // Any value that is not a NewUserGuide becomes null here, so the binding must hold
            // that type.
            derivedStateOf { newUserGuideProps.value as? SplashConfig.NewUserGuide }
        }

        SplashNewUserGuide(
            newUserGuideProperties!!,
            pagerSlider,
            button,
        )
    }
}

fun ComponentBuilder.SplashNewUserGuide(
    id: String? = null,
    pagerSlider: ComponentNode,
    button: ComponentNode,
    content: ComponentSpace.() -> Unit = {},
): ComponentNode {
    val properties = SplashNewUserGuideProperties(
        pagerSlider,
        button,
    )
    // Child nodes are stored in the node's JSON properties; a non-object encoding falls back to empty properties.
    val propertiesJson = strJsonParser.encodeToJsonElement(properties) as? JsonObject
        ?: JsonObject(emptyMap())
    val space = ComponentSpace()
    // Runs the content block against a fresh space, and its built result becomes the node's
    // children, apart from the two nodes kept in properties.
    space.content()
    return ComponentNode(id, ComponentTypes.SplashNewUserGuide, propertiesJson, space.build())
}
