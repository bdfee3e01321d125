/*
 * Holds the serializable properties of a rank list component, a single child ComponentNode under
 * the item key.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.ranking

import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import kotlinx.serialization.Serializable

@Serializable
data class RankListProperties(
    val item: ComponentNode
) : ComponentProperties
