/*
 * Makes the auth screen's decor icon a dynamic-layout component. It provides a type key, a
 * registry extension that adds a leaf component calling the package-level AuthBackgroundIcon(),
 * and a builder extension that emits a node of that type.
 */
package com.yy.myuko.shared.presentation.screen.auth

import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

val ComponentTypes.AuthBackgroundIcon by componentType()

/** Registers the decor icon of the auth screen. */
fun ComponentRegistry.AuthBackgroundIcon() {
    +buildDynamicComponent<ComponentProperties>(
        type = ComponentTypes.AuthBackgroundIcon,
        category = ComponentCategory.Leaf,
    ) {
        // Qualified: the bare name would resolve to this registering extension.
        com.yy.myuko.shared.presentation.screen.auth.AuthBackgroundIcon()
    }
}

/**
 * The node holds only id and type; the component reads no properties, so none are encoded.
 */
fun ComponentBuilder.AuthBackgroundIcon(id: String? = null): ComponentNode =
    ComponentNode(id = id, type = ComponentTypes.AuthBackgroundIcon)
