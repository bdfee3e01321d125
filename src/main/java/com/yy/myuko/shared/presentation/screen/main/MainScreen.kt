/*
 * Builds the app's main tabbed shell, where a view model holds the selected MainPage, a navigation
 * bar lists every MainPage entry and switches to it on tap, and an animated area shows the
 * matching page. AdaptiveNavigationLayout measures the bar before it composes the content. The bar
 * goes at the bottom on narrow windows, or at the start side from 840 dp of width, and the space
 * it takes reaches the content as PaddingValues. MainScreen adjusts that padding when skins are
 * active, and MainScreenContent forwards the shell's navigation callbacks to each page. In this
 * file, page changes go only through MainViewModel.changePage, whose state drives both the
 * highlighted item and the shown page.
 */
package com.yy.myuko.shared.presentation.screen.main

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.business.skins.ui.LocalSkinsConfig
import com.yy.myuko.business.skins.ui.SkinsAwareNavigationIcon
import com.yy.myuko.business.skins.ui.isSkinsApplicable
import com.yy.myuko.business.skins.ui.skinsBackground
import com.yy.myuko.business.skins.ui.skinsRotatedBackground
import com.yy.myuko.core.ui.foundation.extension.copy
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.layout.currentAppWindowAdaptiveInfo
import com.yy.myuko.core.ui.foundation.state.LocalSaverStateManager
import com.yy.myuko.core.ui.foundation.state.rememberSaverStateManager
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.navigation.fadeInWithSlide
import com.yy.myuko.core.ui.navigation.fadeOutWithSlide
import com.yy.myuko.shared.presentation.navigation.MainRouter
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.dynamic.main.Home
import com.yy.myuko.shared.presentation.res.icon.dynamic.main.Me
import com.yy.myuko.shared.presentation.res.icon.dynamic.main.NewFilm
import com.yy.myuko.shared.presentation.res.icon.dynamic.main.Task
import com.yy.myuko.shared.presentation.screen.calendar.CalendarScreen
import com.yy.myuko.shared.presentation.screen.main.home.HomePage
import com.yy.myuko.shared.presentation.screen.main.me.MePage
import com.yy.myuko.shared.presentation.screen.welfare.WelfareScreen

@Composable
fun MainRouter.MainScreen(
    onHeaderSearchClick: () -> Unit = {},
    onKeywordSearch: (String) -> Unit = {},
    onBangumiClick: () -> Unit = {},
    onBlindBoxClick: () -> Unit = {},
    onBlindBoxQuickClick: () -> Unit = {},
    onMeBangumiClick: () -> Unit = {},
    onMeBlindBoxClick: () -> Unit = {},
    onMeBlindBoxQuickClick: () -> Unit = {},
    toEpisodePlay: (videoId: String, startTimeMs: Int?, originSeason: String?) -> Unit,
    onEpisodeClick: (videoId: String, title: String) -> Unit = { _, _ -> },
    onHistoryClick: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onFavoriteClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onMessageClick: () -> Unit = {},
    onFeedbackClick: () -> Unit = {},
    onAboutClick: () -> Unit = {},
    onVipClick: () -> Unit = {},
    onWalletClick: () -> Unit = {},
    onTaskRulesClick: () -> Unit = {},
    onInviteClick: () -> Unit = {},
    onAllFilmsClick: (categoryId: String) -> Unit = {},
    onProfileClick: () -> Unit = {},
    onCardExchangeClick: () -> Unit = {},
    onBindEmailClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onDarkModeClick: () -> Unit = {},
) {
    // The factory lambda runs only when viewModel() has no stored instance, so initialPage seeds
    // the page once. Later recompositions with a different initialPage reuse the existing view
    // model and keep its current page.
    val viewModel = viewModel<MainViewModel> { MainViewModel(initialPage) }
    // Collection pauses while the lifecycle is below STARTED, and the state keeps its last value
    // until collection resumes.
    val currentPage by viewModel.concurrentPageFlow.collectAsStateWithLifecycle()
    val changePage: (MainPage) -> Unit = { page -> viewModel.changePage(page) }

    // A missing skins config counts as skins off.
    val isSkinsActive = LocalSkinsConfig.current?.isSkinsApplicable() ?: false

    // The breakpoint is in dp, so widths of 840 dp or more get the side rail. A 600 dp wide window
    // gets the bottom bar.
    val isExpandedScreen = currentAppWindowAdaptiveInfo().windowSizeClass.isWidthAtLeastBreakpoint(
        840
    )
    AdaptiveNavigationLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MyukoTheme.colorScheme.bgColorPage),
        isExpanded = isExpandedScreen,
        navigationBar = {
            if (isExpandedScreen) {
                SideNavigationBar(
                    isSkinsActive = isSkinsActive,
                ) {
                    // Items follow MainPage.entries declaration order, and the same order sets the
                    // slide direction in PageAnimatedTransition.
                    MainPage.entries.forEach { page ->
                        NavigationItem(
                            selected = page == currentPage,
                            mainPage = page,
                            onClick = { changePage(page) },
                        )
                    }
                }
            } else {
                BottomNavigationBar(
                    isSkinsActive = isSkinsActive,
                ) {
                    MainPage.entries.forEach { page ->
                        NavigationItem(
                            selected = page == currentPage,
                            mainPage = page,
                            onClick = { changePage(page) },
                        )
                    }
                }
            }
        },
    ) { navPadding ->
        val navigationBarBottomPadding =
            MyukoWindowInsets.forNavigationBar().asPaddingValues().calculateBottomPadding()
        // With skins on a compact screen the bottom bar overlays the content
        val isOverlayNavigation = isSkinsActive && !isExpandedScreen
        // For example, a bar measured at 96 dp tall, including the 24 dp system inset applied in
        // BottomNavigationBar, gives 72 dp here. Without overlay the result is 0 dp.
        val overlayPadding = calculateBottomNavigationOverlayPadding(
            navPadding.calculateBottomPadding(),
            navigationBarBottomPadding,
            isOverlayNavigation,
        )
        // This value reaches HomePage as bottomPadding. In overlay mode it is the bar height above
        // the system inset, and otherwise it is just the system navigation bar height.
        val contentBottomPadding = if (isOverlayNavigation) overlayPadding else navigationBarBottomPadding
        // The rail's start padding shrinks by mediumLarge and is clamped at zero. If the rail is
        // 80 dp and mediumLarge were 16 dp, the content would start at 64 dp and run under the
        // rail's inner edge. In RTL the rail offset sits in end, so start is already 0 and stays
        // 0.
        val contentPadding = if (isSkinsActive && isExpandedScreen) {
            navPadding.copy(
                start = (navPadding.calculateStartPadding(LocalLayoutDirection.current) -
                        MyukoTheme.paddings.mediumLarge).coerceAtLeast(0.dp)
            )
        } else if (isOverlayNavigation) {
            // The bottom padding only clears the system bar, so the skinned bar is drawn over the
            // content. Pages receive overlayPadding to leave room themselves where they need it.
            navPadding.copy(bottom = navigationBarBottomPadding)
        } else {
            navPadding
        }
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            // The arguments are positional and must follow MainScreenContent's parameter order.
            // Most are () -> Unit, so swapping two would still compile but wire the wrong action.
            // overlayPadding fills both the overlayPadding and calendarBottomPadding slots.
            MainScreenContent(
                currentPage,
                changePage,
                contentBottomPadding,
                overlayPadding,
                overlayPadding,
                onKeywordSearch,
                onBangumiClick,
                onBlindBoxClick,
                onBlindBoxQuickClick,
                onMeBangumiClick,
                toEpisodePlay,
                onMeBlindBoxClick,
                onMeBlindBoxQuickClick,
                onEpisodeClick,
                onHistoryClick,
                onDownloadClick,
                onFavoriteClick,
                onSettingsClick,
                onMessageClick,
                onFeedbackClick,
                onAboutClick,
                onVipClick,
                onWalletClick,
                onTaskRulesClick,
                onInviteClick,
                onHeaderSearchClick,
                onAllFilmsClick,
                onProfileClick,
                onCardExchangeClick,
                onBindEmailClick,
                onLoginClick,
                onDarkModeClick,
            )
        }
    }
}

/**
 * Extra bottom padding the content needs when the navigation bar is drawn over it:
 * the navigation height minus the system navigation bar height, never negative.
 */
fun calculateBottomNavigationOverlayPadding(
    navigationHeight: Dp,
    systemBarHeight: Dp,
    isOverlay: Boolean,
): Dp {
    if (isOverlay) {
        // Worked example: an 80 dp bar over a 24 dp system bar gives 56 dp. A 24 dp bar over a 30
        // dp system bar gives -6 dp, clamped to 0.
        return (navigationHeight - systemBarHeight).coerceAtLeast(0.dp)
    }
    return 0.dp
}

/**
 * Maps each MainPage to its screen and turns the shell's callbacks into each page's own navigation
 * parameters.
 */
@Composable
private fun MainScreenContent(
    currentPage: MainPage,
    changePage: (MainPage) -> Unit,
    bottomPadding: Dp,
    overlayPadding: Dp,
    calendarBottomPadding: Dp,
    onKeywordSearch: (String) -> Unit,
    onBangumiClick: () -> Unit,
    onBlindBoxClick: () -> Unit,
    onBlindBoxQuickClick: () -> Unit,
    onMeBangumiClick: () -> Unit,
    toEpisodePlay: (videoId: String, startTimeMs: Int?, originSeason: String?) -> Unit,
    onMeBlindBoxClick: () -> Unit,
    onMeBlindBoxQuickClick: () -> Unit,
    onEpisodeClick: (videoId: String, title: String) -> Unit,
    onHistoryClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onMessageClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onAboutClick: () -> Unit,
    onVipClick: () -> Unit,
    onWalletClick: () -> Unit,
    onTaskRulesClick: () -> Unit,
    onInviteClick: () -> Unit,
    onHeaderSearchClick: () -> Unit,
    onAllFilmsClick: (String) -> Unit,
    onProfileClick: () -> Unit,
    onCardExchangeClick: () -> Unit,
    onBindEmailClick: () -> Unit,
    onLoginClick: () -> Unit,
    onDarkModeClick: () -> Unit,
) {
    // Use page, the state AnimatedContent is composing, rather than currentPage. During a
    // transition the outgoing and incoming pages are both composed, each with its own value.
    PageAnimatedTransition(currentPage) { page ->
        with(MainScreenWidgets) {
            when (page) {
                // Each page callback gets the shell callback of the same meaning; the calendar is
                // the NewFilm tab.
                MainPage.Home -> HomePage(
                    bottomPadding = bottomPadding,
                    navPadding = overlayPadding,
                    toAllFilms = onAllFilmsClick,
                    toCalendar = { changePage(MainPage.NewFilm) },
                    toNoticeList = onMessageClick,
                    toSearch = onHeaderSearchClick,
                    toHistory = onHistoryClick,
                    toCacheList = onDownloadClick,
                    toMemberCenter = onVipClick,
                    toEpisodePlay = toEpisodePlay,
                )

                // Calendar playback starts with no start time and no origin season. The back
                // button is hidden, and back navigation returns to the Home tab.
                MainPage.NewFilm -> CalendarScreen(
                    { videoId -> toEpisodePlay(videoId, null, null) },
                    onBack = { changePage(MainPage.Home) },
                    showBack = false,
                    bottomPadding = calendarBottomPadding,
                )

                // Both onBack and toHome select the Home tab instead of leaving the shell.
                MainPage.Task -> WelfareScreen(
                    toGoldCoinDetail = onWalletClick,
                    onBack = { changePage(MainPage.Home) },
                    toRegister = onLoginClick,
                    toHome = { changePage(MainPage.Home) },
                )

                // toSettings discards both of its arguments. toMembership and toVip both open the
                // same onVipClick target.
                MainPage.Me -> MePage(
                    toSettings = { _, _ -> onSettingsClick() },
                    toFeedback = onFeedbackClick,
                    toFavorites = onFavoriteClick,
                    toHistory = onHistoryClick,
                    toProfile = onProfileClick,
                    toDownloads = onDownloadClick,
                    toMembership = onVipClick,
                    toVip = onVipClick,
                    toCardExchange = onCardExchangeClick,
                    toMessages = onMessageClick,
                    toBindEmail = onBindEmailClick,
                    toLogin = onLoginClick,
                    onDarkModeClick = onDarkModeClick,
                    toPlay = toEpisodePlay,
                )
            }
        }
    }
}

/**
 * Wraps page switching in a slide-and-fade animation and supplies one saver state manager to every
 * page.
 */
@Composable
private fun PageAnimatedTransition(
    currentMainPage: MainPage,
    content: @Composable AnimatedContentScope.(targetState: MainPage) -> Unit
) {
    // The manager is remembered above AnimatedContent, so the same instance is provided to every
    // page across switches instead of one per page composition.
    CompositionLocalProvider(LocalSaverStateManager provides rememberSaverStateManager()) {
        AnimatedContent(
            targetState = currentMainPage,
            transitionSpec = {
                // Slide towards the side of the newly selected page
                val indexDiff = targetState.ordinal - initialState.ordinal
                val direction = if (indexDiff >= 0) {
                    // Moving to a later-declared entry gives a positive diff and slides Left, and
                    // moving back gives Right. A diff of 0 also counts as Left.
                    AnimatedContentTransitionScope.SlideDirection.Left
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Right
                }
                fadeInWithSlide(direction) togetherWith fadeOutWithSlide(direction)
            },
            content = content,
        )
    }
}

/**
 * Draws one tab as a clickable icon over a label and colours both from the selection state.
 */
@Composable
private fun NavigationItem(
    selected: Boolean,
    mainPage: MainPage,
    onClick: () -> Unit,
) {
    // The icon colour ignores skins. Only the label colour below switches to the primary colour
    // for a selected item under skins.
    val iconColor = if (selected) {
        MyukoTheme.colorScheme.textAndIconColorBrand
    } else {
        MyukoTheme.colorScheme.textAndIconColorSecondary
    }
    val skinsConfig = LocalSkinsConfig.current
    // With skins applied the selected title uses the primary text colour
    val navItemColor = if (selected) {
        if (skinsConfig.isSkinsApplicable()) {
            MyukoTheme.colorScheme.textAndIconColorPrimary
        } else {
            MyukoTheme.colorScheme.textAndIconColorBrand
        }
    } else {
        MyukoTheme.colorScheme.textAndIconColorSecondary
    }

    // The vector is rebuilt when the colour or the skins config changes, so every selection change
    // rebuilds it. The same colour fills both colour arguments of each icon.
    val icon: ImageVector = remember(iconColor, skinsConfig) {
        when (mainPage) {
            MainPage.Home -> AppIcons.Home(iconColor, iconColor)
            MainPage.NewFilm -> AppIcons.NewFilm(iconColor, iconColor)
            MainPage.Task -> AppIcons.Task(iconColor, iconColor)
            MainPage.Me -> AppIcons.Me(iconColor, iconColor)
        }
    }
    // The whole column, icon and label, is the tap target. With indication null no press feedback
    // is drawn, and the interaction source is remembered so it survives recomposition.
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = onClick,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
    ) {
        // The skins-aware wrapper receives the page id and selection. The Box below is the content
        // it is given, centring the 21 dp icon in a 34 dp slot.
        SkinsAwareNavigationIcon(
            mainPage.id,
            selected,
            Modifier.size(NavigationIconOuterSize),
        ) {
            Box(
                modifier = Modifier.size(NavigationIconOuterSize),
                contentAlignment = Alignment.Center
            ) {
                // With tint Unspecified the vector keeps the colours baked into it, which already
                // carry iconColor.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(NavigationIconLeafSize),
                    tint = Color.Unspecified,
                )
            }
        }
        // The label uses navItemColor, so under skins a selected label can differ from its
        // brand-coloured icon.
        Text(
            text = mainPage.title,
            style = MyukoTheme.typography.labelLarge.copy(
                color = navItemColor,
                fontWeight = FontWeight.Medium,
            )
        )
    }
}

/**
 * Bottom bar shown on compact windows. Its full height, system inset included, becomes the
 * content's bottom padding in AdaptiveNavigationLayout.
 */
@Composable
private fun BottomNavigationBar(
    isSkinsActive: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    val colorComponentStroke = MyukoTheme.colorScheme.componentStroke
    // navigationBarsPadding on the outer box lifts the row above the system bar. It also adds that
    // inset to the height AdaptiveNavigationLayout measures, which is why MainScreen subtracts the
    // system bar height in overlay mode.
    Box(modifier = Modifier
        .fillMaxWidth()
        .navigationBarsPadding()) {
        // The row is capped at 96 dp tall. The top hairline and the top padding apply only without
        // skins, while the bottom padding always applies.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 96.dp)
                .then(
                    if (!isSkinsActive) {
                        Modifier.drawBehind {
                            drawLine(
                                color = colorComponentStroke,
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                                strokeWidth = 0.5.dp.toPx(),
                            )
                        }
                    } else {
                        Modifier
                    }
                )
                .skinsBackground(MyukoTheme.colorScheme.bgColorPage, ContentScale.FillBounds) {
                    bottomBar.background
                }
                .then(
                    if (!isSkinsActive) {
                        Modifier.padding(top = MyukoTheme.paddings.medium)
                    } else {
                        Modifier
                    }
                )
                .padding(bottom = MyukoTheme.paddings.medium),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * Side rail shown on expanded windows, fixed at 80 dp wide, with a hairline along its right edge
 * only when skins are off.
 */
@Composable
private fun SideNavigationBar(
    isSkinsActive: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    val colorComponentStroke = MyukoTheme.colorScheme.componentStroke
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(80.dp)
            .then(
                if (!isSkinsActive) {
                    Modifier.drawBehind {
                        drawLine(
                            color = colorComponentStroke,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width, size.height),
                            strokeWidth = 0.5.dp.toPx(),
                        )
                    }
                } else {
                    Modifier
                }
            )
            .skinsRotatedBackground(MyukoTheme.colorScheme.bgColorPage, 90f) {
                bottomBar.background
            }
            .padding(vertical = MyukoTheme.paddings.medium)
            .windowInsetsPadding(MyukoWindowInsets.safeDrawing),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

/**
 * Places the navigation bar at the bottom, or at the start side when expanded,
 * and hands the space it takes to [content] as padding.
 */
@Composable
private fun AdaptiveNavigationLayout(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    navigationBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // SubcomposeLayout lets the bar be measured before the content is composed, since the content
    // needs the bar's size as padding.
    SubcomposeLayout(
        modifier = modifier,
    ) { constraints ->
        val navPlaceables = subcompose("navigationBar") { navigationBar() }
            .map {
                if (isExpanded) {
                    // The bar may take at most a third of the space along its axis, with no
                    // minimum. In a 1200 px wide window the rail is capped at 400 px wide.
                    it.measure(constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth / 3))
                } else {
                    it.measure(constraints.copy(minHeight = 0, maxHeight = constraints.maxHeight / 3))
                }
            }
        // If the bar slot emits nothing, both sizes fall back to 0 and the content gets no
        // navigation padding.
        val navWidth = navPlaceables.maxOfOrNull { it.width } ?: 0
        val navHeight = navPlaceables.maxOfOrNull { it.height } ?: 0
        // Converts pixels to dp through the current density. A 240 px rail at density 3 gives 80
        // dp.
        val navOffset = with(density) {
            if (isExpanded) navWidth.toDp() else navHeight.toDp()
        }
        // In LTR the rail offset goes to start, and in RTL it goes to end. The bottom bar offset
        // goes to bottom.
        val navPadding = PaddingValues(
            start = if (isExpanded && !isRtl) navOffset else 0.dp,
            end = if (isExpanded && isRtl) navOffset else 0.dp,
            bottom = if (isExpanded) 0.dp else navOffset,
        )

        // The content is measured with the full incoming constraints. It fills the whole layout
        // behind the bar, and only the padding keeps it clear.
        val contentPlaceables = subcompose("content") {
            content(navPadding)
        }
            .map { it.measure(constraints) }

        // The layout always takes the maximum size, so it needs bounded incoming constraints.
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Content is placed first and the bar last, so the bar draws on top of the content
            // where they overlap.
            contentPlaceables.forEach { it.placeRelative(0, 0) }
            if (isExpanded) {
                // place does not mirror for RTL, so the rail's x is computed directly. A 1200 px
                // wide layout with a 240 px rail puts the rail at x 960.
                val navOffsetX = if (isRtl) constraints.maxWidth - navWidth else 0
                navPlaceables.forEach { it.place(navOffsetX, 0) }
            } else {
                // The bar is anchored to the bottom edge. A 2000 px tall layout with a 300 px bar
                // places it at y 1700.
                val navOffsetY = constraints.maxHeight - navHeight
                navPlaceables.forEach { it.place(0, navOffsetY) }
            }
        }
    }
}

/**
 * Size of the icon slot given to the skins-aware icon and to its fallback Box.
 */
private val NavigationIconOuterSize: Dp = 34.dp
/**
 * Size of the vector icon drawn centred inside the 34 dp slot.
 */
private val NavigationIconLeafSize: Dp = 21.dp
