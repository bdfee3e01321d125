/*
 * Implements the splash root as a DynamicComponent. It reads the "state" binding from
 * LocalBindsValue, turns it into a SplashState and renders SplashContent with two branches. Each
 * branch renders a node tree from the decoded properties under its own ComponentRegistry. Each
 * registry is built once from the newUserGuide or existingUser callback, so guide components and
 * returning-user components are looked up separately.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentRegistry
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.DynamicComponent
import com.yy.myuko.feature.dynamiclayout.models.currentNode
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.feature.dynamiclayout.models.propertiesJson
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

/**
 * 闪屏根组件：按绑定的 "state" 渲染 [SplashContent]，两支视图树各用自己登记的组件。
 */
class SplashContentComponent(
    override val type: ComponentType,
    val category: ComponentCategory,
    private val newUserGuide: (ComponentRegistry) -> Unit,
    private val existingUser: (ComponentRegistry) -> Unit,
) : DynamicComponent<SplashContentProperties> {
    /**
     * The getter is composable so it can read currentNode; decoding is remembered per JSON value.
     */
    override val properties: SplashContentProperties
        @Composable get() {
            val json = currentNode.properties
            return remember(json) { propertiesJson.decodeFromJsonElement(SplashContentProperties.serializer(), json) }
        }

    @Composable
    override fun Render() {
        val properties = properties
        val bindsValue = LocalBindsValue.current
        // The lookup is remembered under a constant key, so it happens once; a missing binding
        // throws at once.
        val stateFlow = remember("state") { bindsValue.valueStates["state"] } ?: error("No value found for key: state")
        val state = stateFlow.collectAsState()
        // The getter is remembered per State object but invoked on every composition, so it reads
        // the latest value; a null result renders nothing.
        val splashState = remember(state) { SplashStateGetter(state) }() ?: return
        // These registries are remembered without keys, so callbacks passed on later compositions
        // are not applied.
        val guideRegistry = remember { ComponentRegistry().also(newUserGuide) }
        val existingUserRegistry = remember { ComponentRegistry().also(existingUser) }
        SplashContent(
            state = splashState,
            newUserGuide = {
                CompositionLocalProvider(LocalComponentRegistry provides guideRegistry) { properties.newUserGuide() }
            },
            existingUser = {
                CompositionLocalProvider(LocalComponentRegistry provides existingUserRegistry) { properties.existingUser() }
            },
        )
    }
}
