/*
 * Defines the HomeContent dynamic-layout component type, registers a leaf component for it that
 * publishes HomeUiEvent, and adds a builder that creates its node. When the component renders, it
 * provides its properties through LocalProperties and reads four named values from LocalBindsValue
 * as Compose state. It passes those values to the HomeContent composable, along with a handler
 * that dispatches each event to the event router under the current node's id.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composer.componentTypeAny
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.composition.LocalProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.DynamicComponent
import com.yy.myuko.feature.dynamiclayout.models.currentNode
import com.yy.myuko.feature.dynamiclayout.models.propertiesJson
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import kotlinx.serialization.json.decodeFromJsonElement
import kotlin.reflect.KClass

/**
 * Both the registry entry and the builder take this type from the componentTypeAny delegate.
 */
val ComponentTypes.HomeContent: ComponentType by componentTypeAny()

/**
 * Registers the HomeContent dynamic component, which binds the home values
 * to [HomeContent] and routes its events through the event router.
 */
fun ComponentRegistry.HomeContent() {
    val homeContentType = ComponentTypes.HomeContent
    val homeContentCategory = ComponentCategory.Leaf
    // HomeUiEvent is declared as the published event class, the same type the handler in Render
    // dispatches.
    val homeContentDescriptor = ComponentDescriptor(
        displayName = "HomeContent",
        group = ComponentGroup.Other,
        category = homeContentCategory,
        publishEvents = listOf(HomeUiEvent::class),
    )
    +object : DynamicComponent<ComponentProperties> {
        override val type: ComponentType = homeContentType
        private val category: ComponentCategory = homeContentCategory
        private val descriptor: ComponentDescriptor = homeContentDescriptor
        val propertyType: KClass<ComponentProperties> = ComponentProperties::class

        override val properties: ComponentProperties
            // Uses a ComponentProperties that an ancestor provided through LocalProperties, and
            // otherwise falls back to the node's own properties.
            @Composable get() = LocalProperties.current as? ComponentProperties ?: rememberProperties()

        @Composable
        private fun rememberProperties(): ComponentProperties {
            val properties = currentNode.properties
            return if (propertyType == ComponentProperties::class) {
                // The base properties type needs no decoding
                ComponentProperties
            } else {
                // Keyed on the node's JSON, so decoding runs again only when that element changes.
                remember(properties) {
                    propertiesJson.decodeFromJsonElement<ComponentProperties>(properties)
                }
            }
        }

        @Composable
        override fun Render() {
            // Render calls rememberProperties directly instead of the properties getter, so an
            // outer LocalProperties value is not reused here.
            val properties = rememberProperties()
            // Makes these properties what descendants read from LocalProperties, ahead of any
            // outer value.
            CompositionLocalProvider(LocalProperties provides properties) {
                val eventRouter = LocalEventRouter.current
                // When the node has no id, an empty id is used for dispatch.
                val id = LocalComponentNode.current.id ?: ""

                // BindsValue -> compose state
                val categoryContent = bindsValue<CategoryContentUiModel>("categoryContent")!!
                val currentCategoryId = bindsValue<String>("currentCategoryId")
                val guessPaginationGeneration = bindsValue<Int>("guessPaginationGeneration")
                val guessPaginationAvailable = bindsValue<Boolean>("guessPaginationAvailable")

                // Remembered on router and id, so HomeContent gets the same lambda across
                // recompositions until either one changes.
                val handler: (HomeUiEvent) -> Unit = remember(eventRouter, id) {
                    { event -> eventRouter.dispatch(id, event) }
                }
                HomeContent(
                    categoryContent,
                    currentCategoryId,
                    guessPaginationGeneration,
                    guessPaginationAvailable,
                    handler,
                )
            }
        }
    }
}

/**
 * Builds a ComponentNode of the HomeContent type with an optional id and hands the content block
 * to ComponentBuilder.
 */
fun ComponentBuilder.HomeContent(
    id: String? = null,
    content: ComponentSpace.() -> Unit = {},
): ComponentNode = ComponentBuilder(ComponentTypes.HomeContent, id, content)

/**
 * Reads the bound value for [key] from the current BindsValue as state,
 * yielding null when the value is not of type [T].
 */
@Composable
private inline fun <reified T> bindsValue(key: String): T? {
    val values = LocalBindsValue.current
    // The lookup is remembered per key, and a missing key fails with an error that names the key.
    val flow = remember(key) {
        values.valueStates[key]
    } ?: error("No value found for key: $key")
    // The no-argument collectAsState exists only for StateFlow, so the stored flows must be
    // StateFlows.
    val state = flow.collectAsState()
    return remember(key) {
        // The safe cast turns a value of the wrong type into null, so an Int 3 under
        // "currentCategoryId" gives null. derivedStateOf signals a change only when the cast
        // result differs from the previous one.
        derivedStateOf { state.value as? T }
    }.value
}
