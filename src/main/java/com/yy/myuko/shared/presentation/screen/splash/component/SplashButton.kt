/*
 * Defines the start button as a dynamic-layout leaf component. It has a component type,
 * serializable properties holding the label, a registry entry that decodes those properties and
 * draws a Material button, and a builder that turns a label into a ComponentNode. A click
 * dispatches SplashEvent.Start, tagged with the node id, through the event router found in
 * composition.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.models.currentNode
import com.yy.myuko.feature.dynamiclayout.models.propertiesJson
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.splash.SplashEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

/**
 * This type value ties the registry entry to the nodes the builder makes.
 */
val ComponentTypes.SplashButton by componentType()

/** 开启按钮的文字。 */
@Serializable
data class SplashButtonProperties(val text: String) : ComponentProperties

/** 开启按钮：点击发布 [SplashEvent.Start]。 */
fun ComponentRegistry.SplashButton() {
    +buildDynamicComponent<SplashButtonProperties>(
        type = ComponentTypes.SplashButton,
        category = ComponentCategory.Leaf,
    ) {
        // Decoding is remembered per properties JSON, so it runs again only when the node's JSON
        // changes; kotlinx.serialization throws if the required text field is missing.
        val node = currentNode
        val properties = remember(node.properties) {
            propertiesJson.decodeFromJsonElement(SplashButtonProperties.serializer(), node.properties)
        }
        val eventRouter = LocalEventRouter.current
        // The router comes from composition, so the click reaches whichever router the surrounding
        // layout provides.
        SplashButtonContent(properties.text) { eventRouter.dispatch(node.id.orEmpty(), SplashEvent.Start) }
    }
}

/**
 * A data class encodes to a JSON object, so the cast succeeds and the empty-object branch is only
 * a fallback.
 */
fun ComponentBuilder.SplashButton(id: String? = null, text: String): ComponentNode =
    ComponentNode(
        id,
        ComponentTypes.SplashButton,
        strJsonParser.encodeToJsonElement(SplashButtonProperties(text)) as? JsonObject ?: JsonObject(emptyMap()),
    )

/**
 * The button fills the width minus 48 dp on each side.
 */
@Composable
private fun SplashButtonContent(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp)) {
        Text(text)
    }
}
