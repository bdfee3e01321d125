/*
 * Registers a dynamic-layout component that draws a swipeable banner carousel from the value bound
 * under "categoryContent". Render reads that binding as a state flow and takes the banners of a
 * CategoryContentUiModel. It then builds one pager page per banner, with the image and a title
 * mask. Taps go through the event router, tagged with the current node's id. The content lambda
 * given at construction declares the child components into the registry, and slots is the only
 * place it is invoked.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.models.Component
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.presentation.widget.film.FilmItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/** Properties of a HomeBanner node: the node drawn over each banner, if any. */
@Serializable
data class HomeBannerProperties(
    val overlay: ComponentNode? = null,
) : ComponentProperties

/**
 * The banner carousel of the bound "categoryContent": one page a banner, its title over a mask; a
 * tap publishes [HomeUiEvent.BannerClicked]. Nothing is drawn without banners. [content] registers
 * the components the banner's children use, with the banner's width and height in dp (0 before
 * layout).
 */
internal class HomeBannerRegistration(
    type: ComponentType,
    category: ComponentCategory,
    descriptor: ComponentDescriptor,
    private val content: (ComponentRegistry, Int, Int) -> Unit,
) : Component(type, category, descriptor, 0) {

    override fun ComponentRegistry.slots() {
        // Hands this registry to the construction-time lambda, so the children are registered with
        // fixed zero dimensions.
        content(this, 0, 0)
    }

    @Composable
    override fun Render() {
        val binds = LocalBindsValue.current
        // Remembered per binds object, so a new bind set swaps the flow. A missing
        // "categoryContent" entry falls back to a flow holding null, which ends in an empty banner
        // list. The remember stops a fresh fallback flow from being created on every
        // recomposition.
        val flow = remember(binds) { binds.valueStates["categoryContent"] ?: MutableStateFlow(null) }
        val value by flow.collectAsState()
        // Any value that is not a CategoryContentUiModel, null included, yields an empty list.
        val banners = (value as? CategoryContentUiModel)?.banners.orEmpty()
        // With no banners the composable returns before any pager state is created, so nothing
        // takes up space.
        if (banners.isEmpty()) return
        val router = LocalEventRouter.current
        // A node without an id dispatches its clicks with an empty string as the id.
        val id = LocalComponentNode.current.id ?: ""
        // The page count lambda reads banners.size, so the pager follows the current list length.
        val pagerState = rememberPagerState { banners.size }
        // Horizontal content padding lets the neighbouring banners peek in at the edges. The pager
        // spans the full width at a fixed 180dp height.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = MyukoTheme.paddings.large),
            pageSpacing = MyukoTheme.paddings.medium,
            modifier = Modifier.fillMaxWidth().height(180.dp),
        ) { page ->
            val banner = banners[page]
            // The whole page is one tap target, and the dispatched event carries that page's
            // BannerUiModel.
            Box(modifier = Modifier.fillMaxSize().clickable { router.dispatch(id, HomeUiEvent.BannerClicked(banner)) }) {
                FilmItem(modifier = Modifier.fillMaxSize(), imageUrl = banner.imageUrl, shape = MyukoTheme.shapes.medium)
                // Declared after FilmItem in the same Box, so the title mask is drawn on top of
                // the image.
                Box(modifier = Modifier.fillMaxSize().padding(0.dp)) { BannerMask(banner.title) }
            }
        }
    }
}
