/*
 * Turns the auth title section into a dynamic-layout component. The builder extension encodes
 * AuthTitleProperties into a node's JSON; the registered component decodes it back and, when
 * visible, maps it to an AuthTitleConfig for the AuthTitle composable.
 */
package com.yy.myuko.shared.presentation.screen.auth.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.models.currentNode
import com.yy.myuko.feature.dynamiclayout.models.propertiesJson
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.domain.auth.model.AuthTextSegment
import com.yy.myuko.shared.domain.auth.model.AuthTitleConfig
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

val ComponentTypes.AuthTitle by componentType()

/** The title section of the auth screen as layout data: title lines, subtitle spans (text to highlighted). */
@Serializable
data class AuthTitleProperties(
    val titles: List<String> = emptyList(),
    val subtitleSpans: Map<String, Boolean> = emptyMap(),
    val visible: Boolean = true,
) : ComponentProperties

/** Registers the title component: it draws its node's [AuthTitleProperties]. */
fun ComponentRegistry.AuthTitle() {
    +buildDynamicComponent<AuthTitleProperties>(
        type = ComponentTypes.AuthTitle,
        category = ComponentCategory.Leaf,
    ) {
        // Decoded on every recomposition of the component. Fields absent from the JSON take the
        // data class defaults.
        val properties = propertiesJson.decodeFromJsonElement(AuthTitleProperties.serializer(), currentNode.properties)
        // When hidden nothing is emitted, so the section takes no space.
        if (properties.visible) {
            // Spans come from a map, so a given text can appear as only one segment. The decor
            // icon is always off on this path.
            AuthTitle(
                AuthTitleConfig(
                    mainTitleLines = properties.titles,
                    subTitleSegments = properties.subtitleSpans.map { (text, highlighted) -> AuthTextSegment(text, highlighted) },
                    showDecorIcon = false,
                ),
            )
        }
    }
}

/**
 * Encodes the three values into the node's properties. If the encoded element is not a JsonObject,
 * the node gets an empty object.
 */
fun ComponentBuilder.AuthTitle(
    titles: List<String>,
    subtitleSpans: Map<String, Boolean>,
    visible: Boolean,
    id: String? = null,
): ComponentNode = ComponentNode(
    id = id,
    type = ComponentTypes.AuthTitle,
    properties = propertiesJson.encodeToJsonElement(
        AuthTitleProperties.serializer(),
        AuthTitleProperties(titles, subtitleSpans, visible),
    ) as? JsonObject ?: JsonObject(emptyMap()),
)

/** The title lines, then one subtitle line whose highlighted segments are drawn in the warning colour. */
@Composable
fun AuthTitle(config: AuthTitleConfig) {
    Column {
        // One bold Text per title line, in list order; an empty list draws no title lines.
        config.mainTitleLines.forEach { line ->
            Text(
                text = line,
                style = MyukoTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = MyukoTheme.colorScheme.textAndIconColorPrimary,
            )
        }
        // With no segments, the subtitle line is skipped entirely.
        if (config.subTitleSegments.isNotEmpty()) {
            val highlight = MyukoTheme.colorScheme.warningColor
            Text(
                text = buildAnnotatedString {
                    // Example: segments ("Read the ", false) and ("terms", true) give one line
                    // where only "terms" takes the warning colour and the rest keeps the secondary
                    // colour.
                    config.subTitleSegments.forEach { segment ->
                        if (segment.highlighted) withStyle(SpanStyle(color = highlight)) { append(segment.text) } else append(segment.text)
                    }
                },
                style = MyukoTheme.typography.bodyMedium,
                color = MyukoTheme.colorScheme.textAndIconColorSecondary,
            )
        }
    }
}
