/*
 * Connects the dynamic layout to AuthScaffold. It reads the node, registry, bound values and event
 * router from composition locals, and turns the node's decoded AuthScaffoldProperties into
 * composable slots.
 */
package com.yy.myuko.shared.presentation.screen.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentRegistry
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.feature.dynamiclayout.models.propertiesJson
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

/**
 * Draws the scaffold node: the slot nodes from its properties (their extra components registered
 * once into the layout's registry), the screen state bound as "authState", and every event and
 * action published to the layout's router under the node's id.
 */
@Composable
internal fun AuthScaffoldEntry(
    id: String?,
    backgroundBox: ComponentRegistry.() -> Unit,
    icon: ComponentRegistry.() -> Unit,
    loginSection: ComponentRegistry.() -> Unit,
    registerSection: ComponentRegistry.() -> Unit,
) {
    val node = LocalComponentNode.current
    val registry = LocalComponentRegistry.current
    // Keyed on the registry, so the four registration lambdas run once per registry instance
    // rather than on each recomposition.
    remember(registry) {
        registry.apply {
            backgroundBox()
            icon()
            loginSection()
            registerSection()
        }
    }
    // Decoded again only when the node's properties object changes.
    val properties = remember(node.properties) {
        propertiesJson.decodeFromJsonElement(AuthScaffoldProperties.serializer(), node.properties)
    }
    val bindsValue = LocalBindsValue.current
    // The flow looked up under authState is remembered per bindsValue and collected as Compose
    // state, so each new value recomposes the scaffold.
    val authState by remember(bindsValue) { bindsValue.valueStates.getValue("authState") }.collectAsState()
    val router = LocalEventRouter.current
    // The cast expects the bound value to be an AuthUiState. Both callbacks dispatch through the
    // same router, and a null id dispatches under an empty id.
    AuthScaffold(
        backgroundBox = { properties.backgroundBox() },
        icon = { properties.icon() },
        loginSection = { properties.loginSection() },
        registerSection = { properties.registerSection() },
        state = authState as AuthUiState,
        onUiEvent = { router.dispatch(id.orEmpty(), it) },
        onAction = { router.dispatch(id.orEmpty(), it) },
    )
}
