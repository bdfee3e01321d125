package com.yy.myuko.feature.dynamiclayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentRegistry
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

/**
 * Renders the layout tree [node] with the components of [registry]; the components read
 * [bindsValue] and publish to [eventRouter].
 */
@Composable
fun DynamicLayout(
    node: ComponentNode,
    registry: ComponentRegistry,
    bindsValue: BindsValue,
    eventRouter: EventRouter,
) {
    CompositionLocalProvider(
        LocalComponentRegistry provides registry,
        LocalBindsValue provides bindsValue,
        LocalEventRouter provides eventRouter,
    ) {
        node()
    }
}

/** Renders the children of the current node, in order. */
@Composable
fun RenderChildren() {
    LocalComponentNode.current.children.forEach { child -> child() }
}
