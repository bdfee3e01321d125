/*
 * Serializable rank-list cell properties: a required icon node, plus label text and a text color
 * that default when absent, with the color going through ColorSerializer.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.header

import androidx.compose.ui.graphics.Color
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.parser.ColorSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RankListCellProperties(
    val icon: ComponentNode,
    val text: String = "榜单",
    @Serializable(with = ColorSerializer::class)
    val textColor: Color = Color.White,
): ComponentProperties
