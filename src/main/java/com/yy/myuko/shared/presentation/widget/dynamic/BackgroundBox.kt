/*
 * Makes the gradient background usable from dynamic layouts. The registry extension adds a
 * Container-category component under the GradientColorBackgroundBox type, and its renderer wraps
 * the node's children in the composable of the same name. That composable fills its parent and
 * paints the vertical gradient beneath its content.
 */
package com.yy.myuko.shared.presentation.widget.dynamic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.dynamiclayout.RenderChildren
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.buildDynamicComponent
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

/** A full-size box on a gradient from the brand container colour down to the page colour. */
val ComponentTypes.GradientColorBackgroundBox by componentType()

/**
 * Registers the background boxes a screen's layout can use behind its content.
 */
fun ComponentRegistry.BackgroundBox() {
    +buildDynamicComponent<ComponentProperties>(
        type = ComponentTypes.GradientColorBackgroundBox,
        category = ComponentCategory.Container,
    ) {
        // The node's child components are drawn inside the box, above the gradient.
        GradientColorBackgroundBox {
            RenderChildren()
        }
    }
}

/**
 * fillMaxSize is chained after the caller's modifier, so a size the caller sets there still bounds
 * the box.
 */
@Composable
fun GradientColorBackgroundBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    val colors = MyukoTheme.colorScheme
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colors.brandColorContainer, colors.bgColorPage))),
    ) {
        content()
    }
}
