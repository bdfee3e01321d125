/*
 * Declares the home page as a dynamic-layout tree: a HomeScaffold node holding HomeContent, which
 * holds HomeBanner, plus a registry of the components that draw them. HomeScaffoldComponent reads
 * bind flows from LocalBindsValue and renders the scaffold with HomeHeader on top. Each category
 * is drawn by CategoryPage, which renders the node's first child under a fresh BindsValue. That
 * child scope carries the category's model and the current values of three scaffold binds, so the
 * content and banner nodes take their data from binds. Header clicks and scaffold actions are
 * routed by node id through the event router.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.models.Component
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.HomeBanner
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderShortcuts
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeContent
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffold
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.presentation.widget.SingleText
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The type shared by the tree's root node and HomeScaffoldComponent.
 */
val ComponentTypes.HomeScaffold: ComponentType by componentType()

/** The home page: the scaffold around each category's content, which starts with the banners. */
internal val homeScreenComponentNode: ComponentNode = ComponentBuilder(ComponentTypes.HomeScaffold, "home-scaffold") {
    +ComponentBuilder.HomeContent("home-content") {
        +ComponentBuilder.HomeBanner("home-banner", null) {}
    }
}

/** The components the home layout uses. */
internal val homePageComponentRegistry: ComponentRegistry = ComponentRegistry().apply {
    +HomeScaffoldComponent()
    // Unlike the scaffold, these two are added by calls made with the registry as receiver. The
    // banner gets a handler that ignores its three arguments.
    HomeContent()
    HomeBanner { _, _, _ -> }
}

/** Keys of the scaffold's binds that each category page hands on to its content. */
private val pageBindKeys = listOf("currentCategoryId", "guessPaginationGeneration", "guessPaginationAvailable")

/**
 * Draws [HomeScaffold] from the bound HomeState and "navPadding": the search row, shortcuts and
 * channel tabs as its header, and each category page as the node's first child with that page's
 * content bound as "categoryContent". Scaffold actions and header clicks go to the event router.
 */
private class HomeScaffoldComponent : Component(
    ComponentTypes.HomeScaffold,
    ComponentCategory.Container,
    ComponentDescriptor(
        displayName = "HomeScaffold",
        group = ComponentGroup.Other,
        category = ComponentCategory.Container,
        publishEvents = listOf(HomeAction::class, HomeUiEvent::class),
    ),
    0,
) {
    @Composable
    override fun Render() {
        val node = LocalComponentNode.current
        val router = LocalEventRouter.current
        val binds = LocalBindsValue.current
        val id = node.id ?: ""
        // remember(binds) keeps the same flow while the bind set is unchanged. A missing
        // navPadding becomes a null flow, so the scaffold falls back to empty padding below.
        val navFlow = remember(binds) { binds.valueStates["navPadding"] ?: MutableStateFlow(null) }
        val navPadding by navFlow.collectAsState()
        // Only the first child is rendered as category content, and any later children are
        // ignored.
        val contentNode = node.children.firstOrNull()
        // Header and scaffold events are both dispatched under this node's id, which is empty when
        // the node has none. Category pages come from defaultContent, which draws nothing when the
        // node has no child.
        HomeScaffold(
            backgroundBox = {},
            header = { categories, onCategoryClick ->
                HomeHeader(categories, onCategoryClick) { event -> router.dispatch(id, event) }
            },
            contents = emptyMap(),
            defaultContent = { model, _ -> if (contentNode != null) CategoryPage(binds, model, contentNode) },
            navPadding = navPadding as? PaddingValues ?: PaddingValues(),
            onEvent = { action -> router.dispatch(id, action) },
        )
    }
}

@Composable
private fun CategoryPage(parent: BindsValue, model: CategoryContentUiModel, contentNode: ComponentNode) {
    // One child BindsValue per parent bind set, kept across recompositions. Its values are
    // rewritten on every composition, so they follow the current model and flows.
    val binds = remember(parent) { BindsValue() }
    binds["categoryContent"] = model
    // Each key in pageBindKeys is copied from the parent's flow into the child binds; a key the
    // parent lacks is stored as null.
    pageBindKeys.forEach { key ->
        val flow = remember(parent, key) { parent.valueStates[key] ?: MutableStateFlow(null) }
        val value by flow.collectAsState()
        binds[key] = value
    }
    // The content node and everything below it read these child binds instead of the scaffold's.
    CompositionLocalProvider(LocalBindsValue provides binds) {
        contentNode()
    }
}

@Composable
private fun HomeHeader(
    categories: List<String>,
    onCategoryClick: (Int) -> Unit,
    onEvent: (HomeUiEvent) -> Unit,
) {
    val binds = LocalBindsValue.current
    val pageFlow = remember(binds) { binds.valueStates["currentPage"] ?: MutableStateFlow(0) }
    val currentPage by pageFlow.collectAsState()
    // currentPage is clamped to a valid tab index and falls back to 0 when it is absent or not an
    // Int. Example: page 7 with 5 categories selects tab 4, and with no categories the upper bound
    // becomes 0.
    val selected = (currentPage as? Int ?: 0).coerceIn(0, (categories.size - 1).coerceAtLeast(0))
    val categoryFlow = remember(binds) { binds.valueStates["currentCategoryId"] ?: MutableStateFlow(null) }
    val currentCategoryId by categoryFlow.collectAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(MyukoTheme.colorScheme.bgColorSecondaryContainer, MyukoTheme.shapes.full)
                    .clickable { onEvent(HomeUiEvent.SearchClicked) }
                    .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
            ) {
                SingleText(
                    "搜索影片",
                    style = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorSecondary),
                )
            }
            // The shortcuts get the current category id only when the bound value is a String;
            // otherwise they get null.
            HomeHeaderShortcuts(currentCategoryId as? String, onEvent)
        }
        // With no categories the tab row is skipped, since no tab could match selected.
        if (categories.isNotEmpty()) {
            PrimaryScrollableTabRow(selectedTabIndex = selected, edgePadding = MyukoTheme.paddings.large) {
                categories.forEachIndexed { index, name ->
                    Tab(selected = index == selected, onClick = { onCategoryClick(index) }, text = { Text(name) })
                }
            }
        }
    }
}
