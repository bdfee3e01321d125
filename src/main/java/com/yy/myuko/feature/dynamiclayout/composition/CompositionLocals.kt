package com.yy.myuko.feature.dynamiclayout.composition

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

/** The node being rendered; outside a layout there is none. */
val LocalComponentNode = compositionLocalOf<ComponentNode> { error("No ComponentNode: render inside a DynamicLayout") }

/** The components the layout resolves node types with. */
val LocalComponentRegistry = staticCompositionLocalOf { ComponentRegistry() }

/** The values the screen binds for the components. */
val LocalBindsValue = staticCompositionLocalOf<BindsValue> { error("No BindsValue: render inside a DynamicLayout") }

/** Where components publish their events. */
val LocalEventRouter = staticCompositionLocalOf<EventRouter> { error("No EventRouter: render inside a DynamicLayout") }

/** Properties an enclosing component hands to its descendants; null when none does. */
val LocalProperties = compositionLocalOf<Any?> { null }
