/*
 * Registers the page indicator as a leaf component with no properties of its own. It draws only
 * when the surrounding guide has put a PagerState in LocalProperties, and renders nothing
 * otherwise. The builder makes a node of this type with an optional id.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.foundation.pager.PagerState
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

val ComponentTypes.SplashPagerSlider by componentType()

/** 页码指示：读取外层引导提供的 [PagerState]。 */
fun ComponentRegistry.SplashPagerSlider() {
    +buildDynamicComponent<ComponentProperties>(
        type = ComponentTypes.SplashPagerSlider,
        category = ComponentCategory.Leaf,
    ) {
        // A safe cast, so use outside the guide draws nothing instead of throwing.
        val pagerState = LocalProperties.current as? PagerState
        if (pagerState != null) SplashPagerSlider(pagerState)
    }
}

/**
 * No properties are passed, so the node carries only its type and id.
 */
fun ComponentBuilder.SplashPagerSlider(id: String? = null): ComponentNode =
    ComponentBuilder(ComponentTypes.SplashPagerSlider, id)
