/*
 * Declares the AuthScaffold dynamic-layout component in two halves. The registry side adds a leaf
 * DynamicComponent that publishes AuthUiEvent and AuthAction and renders through
 * AuthScaffoldEntry, using slot lambdas captured at registration. The builder side produces a
 * ComponentNode of the same type. That node stores its four slot nodes as serialized
 * AuthScaffoldProperties.
 */
package com.yy.myuko.shared.presentation.screen.auth

import androidx.compose.runtime.Composable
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
import com.yy.myuko.feature.dynamiclayout.support.DynamicComponent
import kotlinx.serialization.json.JsonObject

/**
 * Type key shared by the registry entry and by nodes made with the builder below.
 */
val ComponentTypes.AuthScaffold by componentType()

/**
 * Omitted slots default to empty lambdas; the supplied ones are captured by the anonymous
 * component below.
 */
fun ComponentRegistry.AuthScaffold(
    backgroundBox: ComponentRegistry.() -> Unit = {},
    icon: ComponentRegistry.() -> Unit = {},
    loginSection: ComponentRegistry.() -> Unit = {},
    registerSection: ComponentRegistry.() -> Unit = {},
) {
    +object : DynamicComponent(
        type = ComponentTypes.AuthScaffold,
        category = ComponentCategory.Leaf,
        descriptor = ComponentDescriptor(
            displayName = "AuthScaffold",
            group = ComponentGroup.Other,
            category = ComponentCategory.Leaf,
            publishEvents = listOf(
                AuthUiEvent::class,
                AuthAction::class,
            ),
        ),
    ) {
        @Composable
        override fun Render(id: String?, properties: JsonObject, children: List<ComponentNode>) {
            // Only the id reaches the entry; the properties and children passed to Render are not
            // forwarded, so the slots come from the registration lambdas.
            AuthScaffoldEntry(
                id = id,
                backgroundBox = backgroundBox,
                icon = icon,
                loginSection = loginSection,
                registerSection = registerSection,
            )
        }
    }
}

/**
 * Slot nodes go into properties rather than children; content fills the children list separately
 * through ComponentSpace.
 */
fun ComponentBuilder.AuthScaffold(
    id: String? = null,
    backgroundBox: ComponentNode,
    icon: ComponentNode,
    loginSection: ComponentNode,
    registerSection: ComponentNode,
    content: ComponentSpace.() -> Unit = {},
): ComponentNode = ComponentNode(
    id = id,
    type = ComponentTypes.AuthScaffold,
    // Non-object encodings fall back to an empty property set
    properties = strJsonParser.encodeToJsonElement(
        AuthScaffoldProperties.serializer(),
        AuthScaffoldProperties(
            backgroundBox = backgroundBox,
            icon = icon,
            loginSection = loginSection,
            registerSection = registerSection,
        ),
    ) as? JsonObject ?: JsonObject(emptyMap()),
    children = ComponentSpace().apply(content).build(),
)
