/*
 * Registers a leaf component that renders the existing-user splash from a screen-bound value, and
 * offers a builder that emits nodes of that type into a layout tree. Rendering reads the bound
 * state flow, watches it, narrows it to the splash config and passes that config on.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace
import com.yy.myuko.feature.dynamiclayout.composer.componentTypeAny
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.splash.SplashConfig

val ComponentTypes.SplashExistingUser by componentTypeAny()

fun ComponentRegistry.SplashExistingUser() {
    +buildDynamicComponent<ComponentProperties>(
        type = ComponentTypes.SplashExistingUser,
        category = ComponentCategory.Leaf,
    ) {
        // The existing-user splash config is bound by the screen under the "existingUser" key.
        val bindsValue = LocalBindsValue.current
        // The constant key means this lookup runs once while the component stays in composition,
        // and a missing binding fails at once with an error naming the key.
        val existingUserState = remember("existingUser") {
            bindsValue.valueStates["existingUser"]
        } ?: error("No value found for key: ${"existingUser"}")

        val existingUserProps = existingUserState.collectAsState()
        val existingUserProperties by remember("existingUser") {
            // Readers recompose only when the cast result changes, and a value of any other type
            // yields null, so the bound value must be an ExistingUserSplash.
            derivedStateOf { existingUserProps.value as? SplashConfig.ExistingUserSplash }
        }

        SplashExistingUser(
            existingUserProperties!!,
        )
    }
}

fun ComponentBuilder.SplashExistingUser(
    id: String? = null,
    content: ComponentSpace.() -> Unit = {},
): ComponentNode {
    return invoke(
        ComponentTypes.SplashExistingUser,
        id,
        content
    )
}
