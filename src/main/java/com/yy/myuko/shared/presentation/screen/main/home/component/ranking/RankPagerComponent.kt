/*
 * Declares the RankPager component type and a registry builder that registers one anonymous
 * RankPager Component under the caller's id. Its descriptor makes it a leaf in the Other group
 * that publishes tab and pager events; its slots run the tabs builder, then the item builder.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.ranking

import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.Component
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry

val ComponentTypes.RankPager: ComponentType by componentType()

/**
 * Registers a rank pager leaf component with a tab slot and an item slot.
 */
fun ComponentRegistry.RankPager(
    id: Int,
    tabs: ComponentRegistry.() -> Unit = {},
    item: ComponentRegistry.() -> Unit = {},
) {
    val rankPager = ComponentTypes.RankPager
    // Kept in one value so the descriptor and the Component constructor receive the same category.
    val category = ComponentCategory.Leaf
    val descriptor = ComponentDescriptor(
        displayName = "RankPager",
        group = ComponentGroup.Other,
        category = category,
        publishEvents = listOf(
            RankTabsEvent::class, // Emits current tab index
            RankPagerEvent::class, // Emits current item
        ),
    )
    +object : Component(rankPager, category, descriptor, id) {
        // Both builders default to empty lambdas, so an omitted argument leaves that slot empty;
        // tabs always run before item.
        override fun ComponentRegistry.slots() {
            tabs()
            item()
        }
    }
}
