/*
 * Builds the home screen: a background, then a loading, error or paged-category body driven by a
 * HomeState. The state is read from a bind map keyed by the HomeState class name and handed to
 * HomeScaffoldContent. There, the header's tab callback, the pager and the selected index in the
 * state are kept in step through HomeAction events sent back via onEvent. Each pager page turns
 * its CategoryContentState into a pull-to-refresh, pull-to-load layout whose body fades between
 * loading, error and rendered content. The pager's current page and a few content flags are also
 * written back into the same binds for other consumers.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.scaffold

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.yy.myuko.business.skins.ui.LocalSkinsConfig
import com.yy.myuko.business.skins.ui.isSkinsApplicable
import com.yy.myuko.core.system.util.MonoTasker
import com.yy.myuko.core.ui.foundation.effect.OnPagerSettledEffect
import com.yy.myuko.core.ui.foundation.extension.animateScrollToItemSmoothly
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.state.LocalSaverStateManager
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.LoadLayoutState
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.core.ui.foundation.widgets.VerticalPullTLoadLayout
import com.yy.myuko.core.ui.foundation.widgets.rememberLoadLayoutState
import com.yy.myuko.feature.dynamiclayout.composition.LocalBindsValue
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.shared.presentation.screen.main.home.CategoriesLoadState
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState
import com.yy.myuko.shared.presentation.screen.main.home.HomeAction
import com.yy.myuko.shared.presentation.screen.main.home.HomeState
import com.yy.myuko.shared.presentation.screen.main.home.model.BannerUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryUiModel
import com.yy.myuko.shared.presentation.widget.StatusPlaceholder
import com.yy.myuko.shared.presentation.widget.StatusState


@Composable
fun HomeScaffold(
    backgroundBox: @Composable () -> Unit,
    header: @Composable (
        categories: List<String>,
        onCategoryClick: (Int) -> Unit
    ) -> Unit,
    contents: Map<String, @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit>,
    defaultContent: @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit,
    navPadding: PaddingValues,
    onEvent: (HomeAction) -> Unit
) {
    val binds = LocalBindsValue.current
    val qualifiedName = HomeState::class.qualifiedName ?: HomeState::class.toString()

    // The flow is looked up once per key and remembered; a missing entry is treated as a wiring
    // error and throws during composition rather than showing an empty screen.
    val stateFlow = remember(qualifiedName) {
        binds.valueStates[qualifiedName]
    } ?: throw IllegalStateException("No value found for key: $qualifiedName")

    val value by stateFlow.collectAsState()
    // Only a value that is actually a HomeState counts; any other type becomes null.
    val latestState by remember(qualifiedName) {
        derivedStateOf { value as? HomeState }
    }

    // Until a HomeState arrives nothing is drawn, not even the background.
    val state = latestState ?: return

    HomeScaffoldContent(
        state = state,
        binds = binds,
        navPadding = navPadding,
        backgroundBox = backgroundBox,
        header = header,
        contents = contents,
        defaultContent = defaultContent,
        onEvent = onEvent
    )
}

@Composable
private fun HomeScaffoldContent(
    state: HomeState,
    binds: BindsValue,
    navPadding: PaddingValues,
    backgroundBox: @Composable () -> Unit,
    header: @Composable (
        categories: List<String>,
        onCategoryClick: (Int) -> Unit
    ) -> Unit,
    contents: Map<String, @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit>,
    defaultContent: @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit,
    onEvent: (HomeAction) -> Unit
) {
    val categories = (state.categoriesLoadState as? CategoriesLoadState.Loaded)?.categories
    // Wrapping these in rememberUpdatedState lets the pageCount lambda and the click handler read
    // the latest list and index without recreating the pager; initialPage is only used when the
    // pager state is first created.
    val currentCategories by rememberUpdatedState(categories ?: emptyList())
    val currentCategoryIndex by rememberUpdatedState(state.categoryIndex)
    val pagerState = rememberPagerState(
        initialPage = currentCategoryIndex,
        pageCount = { currentCategories.size }
    )

    val scope = rememberCoroutineScope()
    // Header clicks are launched through this tasker, which is tied to the composition's coroutine
    // scope.
    val tasker = remember(scope) { MonoTasker(scope) }
    val saverStateManager = LocalSaverStateManager.current

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Background layer
        backgroundBox()

        // Only the Loaded branch creates the pager, effects and header; Loading and Error replace
        // the whole body beneath the background.
        when (val loadState = state.categoriesLoadState) {
            is CategoriesLoadState.Loading -> {
                CategoryLoadingContent()
            }

            is CategoriesLoadState.Error -> {
                CategoryErrorContent(
                    message = loadState.message,
                    onRetry = { onEvent(HomeAction.RetryLoadCategories) }
                )
            }

            is CategoriesLoadState.Loaded -> {
                // Receives the index selected in the state and reports pager indices as
                // SelectCategory, so swipes end up in the state too.
                OnPagerSettledEffect(
                    pagerState = pagerState,
                    selectedIndex = currentCategoryIndex,
                    onPagerIndexChanged = { index ->
                        onEvent(HomeAction.SelectCategory(index))
                    }
                )

                // Runs on every recomposition of this branch, so the binds follow the pager's
                // current page, which can differ from the selected index while a swipe is in
                // progress.
                UpdateHomeScaffoldBinds(
                    binds = binds,
                    maxHeight = maxHeight,
                    maxWidth = maxWidth,
                    state = state,
                    currentPageIndex = pagerState.currentPage,
                )

                // if current category content is not present, load it
                LaunchedEffect(currentCategoryIndex) {
                    // Keyed only on the index, so this runs when the selection changes and reads
                    // the state at that moment; an index beyond the list exits quietly.
                    val category = currentCategories.getOrNull(currentCategoryIndex) ?: return@LaunchedEffect
                    val categoryId = category.id
                    val contentState = state.categoryContents[categoryId] ?: CategoryContentState.Idle

                    // A category with no entry counts as Idle, so only never-requested content
                    // triggers a Load; Loading, Error or Content entries are left alone.
                    if (contentState is CategoryContentState.Idle) {
                        onEvent(HomeAction.Content.Load(categoryId))
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(MyukoWindowInsets.statusBars),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    header(
                        currentCategories.map { it.name },
                        { index ->
                            tasker.launch {
                                // Tapping another tab animates the pager; tapping the selected one
                                // looks up a saved list state under "HomeContent-<category id>"
                                // and scrolls it to the top, doing nothing if no list state is
                                // stored under that key.
                                if (index != currentCategoryIndex) {
                                    pagerState.animateScrollToPage(index)
                                } else {
                                    // Tapping the selected tab scrolls its list back to the top
                                    val listState = saverStateManager.get(
                                        "HomeContent-${currentCategories[currentCategoryIndex].id}"
                                    ) as LazyListState?
                                    listState?.animateScrollToItemSmoothly(0)
                                }
                                // Sent after the scroll finishes in both cases, so the state's
                                // index changes only once the animation completes.
                                onEvent(HomeAction.SelectCategory(index))
                            }
                        }
                    )

                    HomeCategoryPager(
                        state = pagerState,
                        categories = currentCategories,
                        currentIndex = currentCategoryIndex,
                        categoryContents = state.categoryContents,
                        contents = contents,
                        defaultContent = defaultContent,
                        bottomPadding = navPadding.calculateBottomPadding(),
                        onEvent = onEvent
                    )
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.HomeCategoryPager(
    state: PagerState,
    categories: List<CategoryUiModel>,
    currentIndex: Int,
    categoryContents: Map<String, CategoryContentState>,
    contents: Map<String, @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit>,
    defaultContent: @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit,
    bottomPadding: Dp,
    onEvent: (HomeAction) -> Unit
) {
    // weight(1f) gives the pager whatever height the header leaves in the column.
    HorizontalPager(
        state = state,
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        pageSpacing = MyukoTheme.paddings.mediumLarge,
        key = { index -> categories[index].id },
        pageContent = { index: Int ->
            val category = categories.getOrNull(index) ?: return@HorizontalPager

            val categoryState = categoryContents[category.id] ?: CategoryContentState.Idle
            val content = contents[category.id] ?: defaultContent

            HomeCategoryPage(
                categoryId = category.id,
                isCurrentPage = index == currentIndex,
                contentState = categoryState,
                bottomPadding = bottomPadding,
                renderer = content,
                onEvent = onEvent
            )
        }
    )
}

@Composable
private fun CategoryContentAnimated(
    state: CategoryContentState,
    model: CategoryContentUiModel?,
    renderer: @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit,
    onRetry: () -> Unit,
) {
    // getContentKey groups states into three keys, so moving between states with the same key,
    // such as Idle to Loading or between Content states, swaps in place without the transition
    // animation.
    AnimatedContent(
        targetState = state,
        transitionSpec = MyukoTheme.motionScheme.animatedContent.standard,
        label = "CategoryContent",
        contentKey = { state -> getContentKey(state) },
    ) { contentState ->
        when (contentState) {
            is CategoryContentState.Idle,
            is CategoryContentState.Loading -> {
                CategoryLoadingContent()
            }

            is CategoryContentState.Error -> {
                CategoryErrorContent(
                    message = contentState.message,
                    onRetry = onRetry,
                )
            }

            is CategoryContentState.Content -> {
                // The model is the one passed in rather than read from contentState; a Content
                // state with a null model draws nothing.
                if (model != null) {
                    renderer(model, model.banners)
                }
            }
        }
    }
}

@Composable
private fun CategoryLoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        ) {
            RingProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = MyukoTheme.colorScheme.brandColor,
                strokeWidth = 2.dp,
            )
            Text(
                text = "正在加载...",
                color = MyukoTheme.colorScheme.textAndIconColorPrimary,
                style = MyukoTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
private fun CategoryErrorContent(
    message: String,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        StatusPlaceholder(
            state = StatusState.Error(
                onRetry = onRetry,
                message = message.ifEmpty { null }
            )
        )
    }
}

@Composable
fun HomeCategoryPage(
    categoryId: String,
    isCurrentPage: Boolean,
    contentState: CategoryContentState,
    bottomPadding: Dp = 0.dp,
    renderer: @Composable (CategoryContentUiModel, List<BannerUiModel>) -> Unit,
    onEvent: (HomeAction) -> Unit
) {
    // Only a Content state yields a model; every other state gives null.
    val model = contentState.contentOrNull()
    val isRefreshing = contentState is CategoryContentState.Content.Refreshing
    val isLoadingMore = contentState is CategoryContentState.Content.LoadingMore
    val hasContent = contentState is CategoryContentState.Content
    val content = contentState as? CategoryContentState.Content
    // 仅当存在猜你喜欢模块且还有更多数据时，才允许列表滚底自动触发下一页请求。
    val autoLoadMore = isCurrentPage && content != null && content.hasGuessModule && content.hasMore
    // canLoadMore decides whether a load-more callback exists at all, while autoLoadMore above
    // decides whether reaching the bottom fires it automatically; both are off for pages that are
    // not current.
    val canLoadMore = isCurrentPage && content != null && content.canLoadMore

    val loadState = rememberLoadLayoutState(
        autoLoadMore = autoLoadMore,
    )

    val isSkins = LocalSkinsConfig.current.isSkinsApplicable()
    val isLoaded = contentState is CategoryContentState.Content.Loaded || hasContent
    val modifier = Modifier
        .padding(bottom = bottomPadding)
        .fillMaxSize()
    // The background wash depends on the content state and on the live pull offset in loadState.
    val backgroundModifier = modifier.homeRefreshLoadBackground(isSkins, contentState, loadState)

    // Passing null instead of a callback disables pull-to-load for this page; the callback sends
    // LoadMore and reports true.
    val onLoadMore: (() -> Boolean)? = if (canLoadMore) {
        remember(onEvent, categoryId) { { onEvent(HomeAction.Content.LoadMore(categoryId)); true } }
    } else {
        null
    }
    // On a page that is not current, a pull sends no Refresh and the callback returns false.
    val onRefresh: () -> Boolean = remember(isCurrentPage, onEvent, categoryId) {
        { if (isCurrentPage) { onEvent(HomeAction.Content.Refresh(categoryId)); true } else false }
    }

    VerticalPullTLoadLayout(
        isRefreshing = isRefreshing,
        onVerticalDragPullDown = onRefresh,
        modifier = backgroundModifier,
        isLoadingExtend = isLoadingMore,
        onPullToLoadLoad = onLoadMore,
        shouldEnablePullToLoad = isLoaded,
        loadState = loadState,
        refreshIcon = {
            RingProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = MyukoTheme.colorScheme.brandColor,
                strokeWidth = 2.dp,
            )
        },
    ) {
        // Retry sends the same Load action as the first request for this category.
        val onRetry = remember(onEvent, categoryId) { { onEvent(HomeAction.Content.Load(categoryId)) } }

        CategoryContentAnimated(
            state = contentState,
            model = model,
            renderer = renderer,
            onRetry = onRetry,
        )
    }
}

@Composable
private fun UpdateHomeScaffoldBinds(
    binds: BindsValue,
    maxHeight: Dp,
    maxWidth: Dp,
    state: HomeState,
    currentPageIndex: Int,
) {
    // Each value is written under a fixed string key; readers must use the same spelling.
    binds.set("maxHeightDp", maxHeight)
    binds.set("maxWidthDp", maxWidth)
    binds.set("guide", state.guides.firstOrNull())
    binds.set("currentPage", currentPageIndex)

    val currentCategoryId = when (val loadState = state.categoriesLoadState) {
        is CategoriesLoadState.Loaded -> {
            // The id comes from the pager's current page, not from state.categoryIndex; for
            // example while swiping from page 0 to 1 it switches to category 1's id as soon as the
            // pager's current page becomes 1.
            loadState.categories.getOrNull(currentPageIndex)?.id
        }
        else -> null
    }
    binds.set("currentCategoryId", currentCategoryId)

    // Any non-Content state, a missing entry or a null id leaves this null, so the two values
    // below fall back to 0 and false.
    val currentCategoryContent = currentCategoryId
        ?.let { state.categoryContents[it] } as? CategoryContentState.Content

    // Falls back to 0 when there is no Content for the current category.
    binds.set("guessPaginationGeneration", currentCategoryContent?.automaticLoadGeneration ?: 0)
    // True only when the current category has both a guess module and more data, matching the
    // condition for automatic load-more on the page.
    binds.set(
        "guessPaginationAvailable",
        currentCategoryContent?.hasGuessModule == true && currentCategoryContent.hasMore,
    )
}

private fun CategoryContentState.contentOrNull(): CategoryContentUiModel? {
    // The when has no else branch, so adding a new CategoryContentState subtype fails to compile
    // here until it is handled.
    return when (this) {
        is CategoryContentState.Content -> content
        CategoryContentState.Idle -> null
        is CategoryContentState.Loading -> null
        is CategoryContentState.Error -> null
    }
}

private fun getContentKey(state: CategoryContentState): String {
    return when (state) {
        is CategoryContentState.Idle,
        is CategoryContentState.Loading -> "loading"
        is CategoryContentState.Error -> "error"
        is CategoryContentState.Content -> "content"
    }
}

/**
 * Loading background: a vertical wash that fades out once content is shown,
 * plus an overlay while the top edge is being pulled. Skipped when skins apply.
 */
@Composable
private fun Modifier.homeRefreshLoadBackground(
    skinsApplicable: Boolean,
    state: CategoryContentState,
    loadState: LoadLayoutState,
): Modifier {
    // With skins applied the modifier is returned unchanged.
    if (skinsApplicable) return this

    // Any Content state fades the wash out to 0; Idle, Loading and Error keep it at 1.
    val targetAlpha = if (state is CategoryContentState.Content.Loaded || state is CategoryContentState.Content) 0.0f else 1.0f
    val fadeAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = MyukoTheme.motionScheme.feedItemFadeOutSpec,
        label = "loadingBgAlpha"
    )

    val bg = MyukoTheme.colorScheme.bgColorSecondaryPage
    // At fadeAlpha 1 the first stop is forced to 1.0, so both stops sit at the bottom and the page
    // is solid bg. At 0.5 it is 0.3: solid bg down to 30% of the height, fading to transparent by
    // 50%. At 0 both stops are 0 and the gradient is fully transparent.
    val fadeStop = if (fadeAlpha < 1.0f) fadeAlpha * 0.6f else 1.0f
    val topBrush = Brush.verticalGradient(
        fadeStop to bg,
        fadeAlpha to Color.Transparent,
    )

    // Only while the top edge is pulled (distanceFraction above 0) is an extra gradient drawn,
    // running from bg at the top to transparent at progress × 0.2; for example at progress 1 it
    // fades out by 20% of the height.
    val overlay = loadState.top?.let { top ->
        if (top.distanceFraction > 0f) {
            Brush.verticalGradient(
                0.0f to bg,
                top.progress * 0.2f to Color.Transparent
            )
        } else null
    }

    // The overlay is chained after the main wash, so it is drawn over it; with no overlay an empty
    // Modifier leaves the chain unchanged.
    return background(topBrush)
        .then(overlay?.let { Modifier.background(it) } ?: Modifier)
}
