/*
 * Checks the dynamic layout pipeline. strJsonParser decodes JSON into a ComponentNode tree,
 * DynamicLayout renders it through a ComponentRegistry, BindsValue feeds values in, and
 * EventRouter carries events out. The render test registers a Label that reads a bound suffix and
 * dispatches a Shown event under its node id. The order of events collected from the router
 * therefore shows the render order, and shows that a type absent from the registry neither breaks
 * the render nor adds an event. The remaining tests cover a builder-made tree's JSON round trip,
 * hex colour parsing, and rebinding a key whose state was already handed out.
 */
package com.yy.myuko.feature.dynamiclayout

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.lightColorScheme
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.event.PublishedEvent
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.models.currentNode
import com.yy.myuko.feature.dynamiclayout.parser.ColorSerializer
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.widget.dynamic.BackgroundBox
import com.yy.myuko.shared.presentation.widget.dynamic.GradientColorBackgroundBox
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Dynamic layout engine: a layout read from JSON renders through the registry. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DynamicLayoutTest {
    /**
     * Only the registered Label dispatches this type, so every collected event comes from a Label
     * node.
     */
    private data class Shown(val text: String) : ComponentEvent

    @Test
    fun parsedLayoutRendersRegisteredComponentsInOrder() {
        // The extra property is unknown to Label and decodes without error; NotInThisApp has no
        // registered component.
        val layout = strJsonParser.decodeFromString(
            ComponentNode.serializer(),
            """{"type":"GradientColorBackgroundBox","children":[
                {"id":"a","type":"Label","properties":{"text":"one","extra":1}},
                {"type":"NotInThisApp"},
                {"id":"b","type":"Label","properties":{"text":"two"}}]}""",
        )
        val registry = ComponentRegistry().apply {
            BackgroundBox()
            +buildDynamicComponent<ComponentProperties>(ComponentType("Label"), ComponentCategory.Leaf) {
                // getValue throws if suffix is unbound, so the BindsValue passed to DynamicLayout
                // must set it.
                val suffix = LocalBindsValue.current.valueStates.getValue("suffix").value
                val text = currentNode.properties.getValue("text").jsonPrimitive.content
                LocalEventRouter.current.dispatch(currentNode.id!!, Shown("$text$suffix"))
            }
        }
        val router = EventRouter()
        val seen = mutableListOf<PublishedEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            // Starting undispatched subscribes the collector before setContent renders and
            // dispatches.
            val collecting = MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
                router.events.collect { seen += it }
            }
            setContent {
                MyukoTheme(colorScheme = lightColorScheme()) {
                    // Binding suffix to "!" turns the Labels' texts into "one!" and "two!".
                    DynamicLayout(layout, registry, BindsValue().apply { "suffix" infixSet "!" }, router)
                }
            }
            waitForIdle()
            // The collector is cancelled once composition is idle, because collect never completes
            // on its own.
            collecting.cancel()
        }
        // Only a and b appear, in document order; the unregistered middle node contributes
        // nothing.
        assertEquals(listOf(PublishedEvent("a", Shown("one!")), PublishedEvent("b", Shown("two!"))), seen)
    }

    @Test
    fun builtTreeSurvivesJsonRoundTrip() {
        val tree = with(ComponentBuilder) {
            // The builder produces a root with a single Label child whose id is x.
            ComponentTypes.GradientColorBackgroundBox("root") { +ComponentBuilder(ComponentType("Label"), "x") }
        }
        val json = strJsonParser.encodeToString(ComponentNode.serializer(), tree)
        // Equality after encode and decode shows the serializer keeps every field that the tree's
        // equality compares.
        assertEquals(tree, strJsonParser.decodeFromString(ComponentNode.serializer(), json))
        assertEquals(listOf("x"), tree.children.map { it.id })
    }

    @Test
    fun colorsReadAsHexAndUnspecifiedAsEmpty() {
        // Six hex digits read as an opaque colour with alpha FF; eight digits read the alpha
        // first, 0x80 here.
        assertEquals(Color(0xFF102030), strJsonParser.decodeFromJsonElement(ColorSerializer, JsonPrimitive("#102030")))
        assertEquals(Color(0x80102030), strJsonParser.decodeFromJsonElement(ColorSerializer, JsonPrimitive("#80102030")))
        // Color.Unspecified encodes as an empty string.
        assertEquals(JsonPrimitive(""), strJsonParser.encodeToJsonElement(ColorSerializer, Color.Unspecified))
    }

    @Test
    fun rebindingAKeyUpdatesTheSameState() {
        val binds = BindsValue()
        binds["k"] = 1
        // The state fetched before the rebind sees 2 afterwards, so assigning an existing key
        // writes into the same state instead of replacing it.
        val state = binds.valueStates.getValue("k")
        binds["k"] = 2
        assertEquals(2, state.value)
    }
}
