/*
 * Renders the "Me" tab: MePage connects a MeViewModel to MePageContent, which stacks a nav bar,
 * the profile row, a membership banner, a toolbox and the history and favorites rows in one
 * vertically scrolling column. State flows one way: the view model's state is collected with
 * lifecycle awareness and passed down as plain values. Taps flow back up as lambdas, either
 * straight to the caller's navigation callbacks or first into the view model. The view model is
 * refreshed on first composition and again on resume. The history and favorites sections share
 * FilmCardSection and HorizontalFilmCard, and each pads its row to three equal slots.
 */
package com.yy.myuko.shared.presentation.screen.main.me

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.business.skins.ui.LocalSkinsConfig
import com.yy.myuko.business.skins.ui.isSkinsApplicable
import com.yy.myuko.business.skins.ui.skinsBackground
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.shared.domain.favorite.model.FavoriteItem
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.presentation.membership.component.MembershipGuideBanner
import com.yy.myuko.shared.presentation.membership.component.rememberCurrentMembership
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.ArrowRightSmall
import com.yy.myuko.shared.presentation.res.icon.BindEmail
import com.yy.myuko.shared.presentation.res.icon.CardHolder
import com.yy.myuko.shared.presentation.res.icon.Collection1
import com.yy.myuko.shared.presentation.res.icon.Dark
import com.yy.myuko.shared.presentation.res.icon.DownloadList
import com.yy.myuko.shared.presentation.res.icon.Feedback2
import com.yy.myuko.shared.presentation.res.icon.Message
import com.yy.myuko.shared.presentation.res.icon.Settings
import com.yy.myuko.shared.presentation.res.icon.Time2
import com.yy.myuko.shared.presentation.screen.main.MainScreenWidgets
import com.yy.myuko.shared.presentation.widget.OutLineButton
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.UserAvatar
import com.yy.myuko.shared.presentation.widget.film.resolveEpisodeStatusText

/**
 * Entry composable for the tab. It holds the view model and its lifecycle hooks, and maps each
 * callback from the caller onto a slot in MePageContent. Settings receives the user's phone and
 * email as arguments. The feedback and in-profile bind-email taps go through the view model, while
 * the other taps navigate directly.
 */
@Composable
fun MainScreenWidgets.MePage(
    toSettings: (String, String) -> Unit = { _, _ -> },
    toFeedback: () -> Unit = {},
    toFavorites: () -> Unit = {},
    toHistory: () -> Unit = {},
    toProfile: () -> Unit = {},
    toDownloads: () -> Unit = {},
    toMembership: () -> Unit = {},
    toVip: () -> Unit = {},
    toCardExchange: () -> Unit = {},
    toMessages: () -> Unit = {},
    toBindEmail: () -> Unit = {},
    toLogin: () -> Unit = {},
    onDarkModeClick: () -> Unit = {},
    toPlay: (videoId: String, episodeNum: Int?, playerCode: String?) -> Unit = { _, _, _ -> },
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no instance yet, so
    // the same MeViewModel survives recomposition instead of being rebuilt.
    val viewModel = viewModel { MeViewModel() }
    // A delegated read, so every later access to uiState, including inside click lambdas, reads
    // the latest collected value.
    val uiState by viewModel.stateCollectAsStateWithLifecycle()
    // The Unit key makes this run once, when MePage enters composition. Later recompositions do
    // not repeat the refresh.
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Any side effect emitted by the view model leads to the feedback screen, and its payload is
    // not read. A feedback tap goes to onFeedbackClick and comes back here to navigate.
    viewModel.collectSideEffects {
        toFeedback()
    }
    // A newly added lifecycle observer is brought up to the current state. If the screen is
    // already resumed, this can fire right after first composition, in addition to the refresh
    // above.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshOnResume()
    }

    // onSettings reads uiState only when it is tapped, so settings gets the phone and email as
    // they are at that moment. The two bind-email entries differ. The text under the name opens
    // the view model's dialog, and the nav-bar icon navigates straight to toBindEmail.
    MePageContent(
        uiState = uiState,
        onSettings = { toSettings(uiState.userPhone, uiState.userEmail) },
        onFeedback = viewModel::onFeedbackClick,
        onFavoriteMore = toFavorites,
        onHistoryMore = toHistory,
        onProfile = toProfile,
        onDownload = toDownloads,
        onMembership = toMembership,
        onVip = toVip,
        onCardExchange = toCardExchange,
        onMessage = toMessages,
        onBindEmail = { viewModel.showBindEmailDialog() },
        onBindEmailIcon = toBindEmail,
        onLogin = toLogin,
        onDark = onDarkModeClick,
        onPlay = toPlay,
    )
}

// ──────────────────────────────────────────────
// 主内容
// ──────────────────────────────────────────────

@Composable
private fun MePageContent(
    uiState: MeUiState,
    onSettings: () -> Unit,
    onFeedback: () -> Unit,
    onFavoriteMore: () -> Unit,
    onHistoryMore: () -> Unit,
    onProfile: () -> Unit,
    onDownload: () -> Unit,
    onMembership: () -> Unit,
    onVip: () -> Unit,
    onCardExchange: () -> Unit,
    onMessage: () -> Unit,
    onBindEmail: () -> Unit,
    onBindEmailIcon: () -> Unit = {},
    onLogin: () -> Unit = {},
    onDark: () -> Unit = {},
    onPlay: (String, Int?, String?) -> Unit,
) {
    // Decides whether the default gradient is drawn under the content. When a skin applies, its
    // image is the backdrop instead.
    val skinsActive = isSkinsApplicable(LocalSkinsConfig.current)  // 皮肤未生效时绘制默认背景
    // The outer Box fills the whole window, including behind the status bar. Only the scrolling
    // column inside it is inset.
    Box(
        modifier = Modifier.fillMaxSize()
            .skinsBackground(MyukoTheme.colorScheme.bgColorPage, ContentScale.Crop) {
                // Uses the "me" skin background when there is one, and falls back to the home
                // background when it is null.
                me?.background ?: home.background
            }
    ) {
        // Drawn only when no skin applies, so the gradient never covers a skin image.
        if (!skinsActive) {
            MeBackground()
        }
        // Status-bar insets sit on the scrolling column itself, so the content starts below the
        // status bar while the background stays full-bleed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(MyukoWindowInsets.statusBars)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 导航栏
            MeNavBar(
                showBindEmail = uiState.showBindEmailBtn,
                hasMessages = uiState.hasNewMessages,
                onMessage = onMessage,
                onBindEmail = onBindEmailIcon,
                onDark = onDark,
            )

            // 主内容区
            Column(
                modifier = Modifier
                    .padding(horizontal = MyukoTheme.paddings.huge)
                    .padding(bottom = MyukoTheme.paddings.huge),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.giant),
                horizontalAlignment = Alignment.Start
            ) {
                // 用户信息
                UserProfileSection(
                    isLoggedIn = uiState.isLoggedIn,
                    userId = uiState.userId,
                    userName = uiState.userName,
                    userAvatar = uiState.userAvatar,
                    onProfile = onProfile,
                    onLogin = onLogin,
                    showBindEmail = uiState.showBindEmailBtn,
                    onBindEmail = onBindEmail,
                )

                // vip 区域
                VipPromoCard(onClick = onMembership)

                // 工具箱区
                ToolboxCard(
                    onDownload = onDownload,
                    onCardExchange = onCardExchange,
                    onFeedback = onFeedback,
                    onSettings = onSettings,
                )

                // 历史记录
                HistorySection(
                    histories = uiState.recentHistories,
                    onMore = onHistoryMore,
                    onItemClick = { onPlay(it.videoId, it.episodeNum, it.playerCode) },
                )

                // 我的收藏
                FavoritesSection(
                    favorites = uiState.recentFavorites,
                    onMore = onFavoriteMore,
                    onItemClick = { onPlay(it.targetId, null, null) },
                )
            }
        }
    }
}

/**
 * Two full-size gradient layers stacked in a Box. The first tints the top with the brand color and
 * fades to the page color. The second is transparent at the top and ends in the secondary page
 * color. With both stops fixed at fractions of the height, a 1000px-tall screen gets a solid tint
 * down to 100px, blending until 280px, with the secondary color covering everything below.
 */
@Composable
private fun MeBackground() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Brand color at 46% alpha down to 10% of the height, then a blend into bgColorPage, which
        // is reached at 28%.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0.1f to MyukoTheme.colorScheme.brandColor.copy(alpha = 0.46f),
                    0.28f to MyukoTheme.colorScheme.bgColorPage,
                )
            )
        )
        // Drawn after the first layer, so below 28% it hides that layer completely. Above 10% it
        // lets the brand tint show through.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0.1f to Color.Transparent,
                    0.28f to MyukoTheme.colorScheme.bgColorSecondaryPage,
                )
            )
        )
    }
}

// ──────────────────────────────────────────────
// 导航栏
// ──────────────────────────────────────────────

@Composable
private fun MeNavBar(
    showBindEmail: Boolean,
    hasMessages: Boolean,
    onMessage: () -> Unit,
    onBindEmail: () -> Unit,
    onDark: () -> Unit,
) {
    // spacedBy with Alignment.End packs the icons against the right edge, with a giant gap between
    // each pair, instead of spreading them across the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.extraLarge),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.giant, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bind-email icon appears only while uiState says the email is unbound, so the row
        // holds either two or three icons.
        if (showBindEmail) {
            Icon(
                imageVector = AppIcons.BindEmail,
                contentDescription = "邮箱绑定",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onBindEmail),
                tint = MyukoTheme.colorScheme.textAndIconColorPrimary,
            )
        }

        // This Box wraps the message icon so the unread dot can be aligned to the icon's own
        // corner rather than the row's.
        Box {
            Icon(
                imageVector = AppIcons.Message,
                contentDescription = "消息中心",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onMessage),
                tint = MyukoTheme.colorScheme.textAndIconColorPrimary,
            )
            // A 6dp red dot, pushed 2dp right and 2dp up, so it sits just past the icon's top-end
            // corner.
            if (hasMessages) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 2.dp, y = (-2).dp)
                        .size(6.dp)
                        .background(MyukoTheme.colorScheme.errorColor, CircleShape)
                )
            }
        }

        // The dark-mode icon is always shown. Its click only forwards to the caller's
        // onDarkModeClick.
        Icon(
            imageVector = AppIcons.Dark,
            contentDescription = "深色模式",
            modifier = Modifier
                .size(20.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDark),
            tint = MyukoTheme.colorScheme.textAndIconColorPrimary
        )
    }
}

// ──────────────────────────────────────────────
// 用户信息区
// ──────────────────────────────────────────────

@Composable
private fun UserProfileSection(
    isLoggedIn: Boolean,
    userId: String,
    userName: String,
    userAvatar: String,
    onProfile: () -> Unit,
    onLogin: () -> Unit,
    showBindEmail: Boolean,
    onBindEmail: () -> Unit,
) {
    // When logged in, the name is used if present. Otherwise the name is built from the last six
    // characters of the id, so id "1234567890" shows "用户567890", and an id shorter than six is
    // used whole. If logged out, or if both fields are empty, it shows "未登录".
    val displayName = if (isLoggedIn) {
        when {
            userName.isNotEmpty() -> userName
            userId.isNotEmpty() -> "用户${userId.takeLast(6)}"
            else -> "未登录"
        }
    } else {
        "未登录"
    }
    // A single column holding one row. Its top and bottom padding separate the profile from the
    // nav bar and the banner.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MyukoTheme.paddings.large, bottom = MyukoTheme.paddings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The left part takes the free width and the "进入" button sits at the end, with a fixed
        // spacer between them.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the avatar and name take whatever width the button leaves. The click
            // is enabled only when logged out, so tapping here starts login and does nothing once
            // signed in.
            Row(
                modifier = Modifier.weight(1f).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = !isLoggedIn,
                    onClick = onLogin,
                ),
                horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.giant),
                verticalAlignment = Alignment.CenterVertically
            ) {
                UserAvatar(userAvatar, 60)
                // 用户信息区
                Column(horizontalAlignment = Alignment.Start) {
                    // Long names end with an ellipsis instead of pushing the button out of the
                    // row.
                    SingleText(
                        text = displayName,
                        style = MyukoTheme.typography.titleMedium,
                        overflow = TextOverflow.Ellipsis
                    )

                    // This prompt has its own clickable inside the login area. Taps on it go to
                    // onBindEmail, which is wired to the view model's dialog, not to the nav-bar
                    // navigation.
                    if (showBindEmail) {
                        Row(
                            modifier = Modifier
                                .padding(top = MyukoTheme.paddings.extraSmall)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onBindEmail,
                                ),
                            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SingleText(
                                text = "未绑定邮箱，去绑定",
                                style = MyukoTheme.typography.bodySmall,
                                color = MyukoTheme.colorScheme.textAndIconColorSecondary
                            )
                            Icon(
                                imageVector = AppIcons.ArrowRightSmall,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = MyukoTheme.colorScheme.textAndIconColorSecondary
                            )
                        }
                    }
                }
            }
            // Keeps a fixed gap between the name column and the button, even when the name is
            // truncated.
            Spacer(Modifier.width(MyukoTheme.paddings.massive))

            // Shown only when logged in. Together with the login click being disabled then, the
            // row offers either login or the profile, never both.
            if (isLoggedIn) {
                // 已登录时显示的按钮
                OutLineButton(
                    shape = CircleShape,
                    contentPadding = PaddingValues(
                        horizontal = MyukoTheme.paddings.mediumLarge,
                        vertical = MyukoTheme.paddings.extraSmall
                    ),
                    border = MyukoTheme.colorScheme.componentBorder,
                    onClick = onProfile,
                ) {
                    SingleText(text = "进入")
                }
            }
        }
    }
}

// ──────────────────────────────────────────────
// Vip 促销卡片
// ──────────────────────────────────────────────

@Composable
private fun VipPromoCard(onClick: () -> Unit) {
    // Membership details come from rememberCurrentMembership, not from MeUiState, so this banner
    // updates independently of the view model's refreshes.
    val displayInfo = rememberCurrentMembership()
    MembershipGuideBanner(displayInfo, onClick)
}

// ──────────────────────────────────────────────
// 工具箱卡片
// ──────────────────────────────────────────────

@Composable
private fun ToolboxCard(
    onDownload: () -> Unit,
    onCardExchange: () -> Unit,
    onFeedback: () -> Unit,
    onSettings: () -> Unit,
) {
    // Four fixed-width items spread with SpaceBetween. The outer items touch the padding and the
    // leftover width is split evenly into the three gaps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MyukoTheme.colorScheme.bgColorContainer,
                MyukoTheme.shapes.mediumSmall
            )
            .padding(horizontal = MyukoTheme.paddings.giant, vertical = MyukoTheme.paddings.huge),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The order here is the on-screen left-to-right order. Settings is reached only from the
        // last item, which passes the phone and email.
        ToolboxItem(icon = AppIcons.DownloadList, label = "缓存列表", onClick = onDownload)
        ToolboxItem(icon = AppIcons.CardHolder, label = "卡密兑换", onClick = onCardExchange)
        ToolboxItem(icon = AppIcons.Feedback2, label = "帮助反馈", onClick = onFeedback)
        ToolboxItem(icon = AppIcons.Settings, label = "设置中心", onClick = onSettings)
    }
}

/**
 * One toolbox entry: an icon above a centered label, with the whole column as a single tap target.
 */
@Composable
private fun ToolboxItem(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
) {
    // The fixed 48dp width keeps all four items the same size, so SpaceBetween yields equal gaps
    // whatever the label lengths are.
    Column(
        modifier = Modifier.width(48.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.mediumLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label doubles as the content description, so each icon is announced by its visible
        // text.
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(22.dp),
            tint = MyukoTheme.colorScheme.textAndIconColorPrimary
        )
        SingleText(
            text = label, color = MyukoTheme.colorScheme.textAndIconColorSecondary, letterSpacing = 0.22.sp,
            textAlign = TextAlign.Center, style = MyukoTheme.typography.labelMedium
        )
    }
}

// ──────────────────────────────────────────────
// 历史记录
// ──────────────────────────────────────────────

@Composable
private fun HistorySection(
    histories: List<PlayHistory>,
    onMore: () -> Unit,
    onItemClick: (PlayHistory) -> Unit,
) {
    // An empty list passes null content. FilmCardSection then shows only the header, with no empty
    // row of placeholders.
    FilmCardSection(
        icon = AppIcons.Time2,
        label = "历史记录",
        onMore = onMore,
        content = if (histories.isEmpty()) null else {
            {
                // Each card gets weight(1f), so cards and padding spacers share the row width
                // equally.
                histories.forEach { item ->
                    HorizontalFilmCard(
                        modifier = Modifier.weight(1f),
                        title = item.videoTitle,
                        episode = item.episodeName,
                        coverUrl = item.coverUrl,
                        onClick = { onItemClick(item) },
                    )
                }
                // 填充空位
                repeat(3 - histories.size) {
                    // Pads the row to three slots. With one history item, two spacers are added
                    // and the card takes a third of the width. With more than three items the
                    // count is negative, repeat adds nothing, and all cards share the row.
                    Spacer(Modifier.weight(1f))
                }
            }
        },
    )
}

// ──────────────────────────────────────────────
// 收藏
// ──────────────────────────────────────────────

@Composable
private fun FavoritesSection(
    favorites: List<FavoriteItem>,
    onMore: () -> Unit,
    onItemClick: (FavoriteItem) -> Unit,
) {
    // Same layout as the history section. The favorites list supplies the cards, and tapping one
    // plays it with no episode or player code.
    FilmCardSection(
        icon = AppIcons.Collection1,
        label = "我的收藏",
        onMore = onMore,
        content = if (favorites.isEmpty()) null else {
            {
                // The badge text is built by resolveEpisodeStatusText from the item's custom text,
                // update schedule, finished flag and episode counts, not from a single stored
                // field.
                favorites.forEach { item ->
                    HorizontalFilmCard(
                        modifier = Modifier.weight(1f),
                        title = item.videoName,
                        episode = resolveEpisodeStatusText(
                            item.customText,
                            item.updateSchedule,
                            item.isFinished,
                            item.totalEpisodes,
                            item.currentEpisodes,
                        ),
                        coverUrl = item.coverUrl,
                        onClick = { onItemClick(item) },
                    )
                }
                // Same three-slot padding as in the history section: two favorites get one spacer
                // so each card stays a third wide.
                repeat(3 - favorites.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        },
    )
}

// ──────────────────────────────────────────────
// 通用 Section
// ──────────────────────────────────────────────

@Composable
private fun FilmCardSection(
    icon: ImageVector,
    label: String,
    onMore: () -> Unit,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // The shared card frame: container background and shape, with a larger bottom padding. The
    // spacedBy gap separates the header from the card row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorContainer, MyukoTheme.shapes.mediumSmall)
            .padding(
                start = MyukoTheme.paddings.large,
                top = MyukoTheme.paddings.large,
                end = MyukoTheme.paddings.large,
                bottom = MyukoTheme.paddings.huge
            ),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.mediumLarge)
    ) {
        // The header is always shown and its whole width opens the "more" list, even when there is
        // no content.
        SectionHeader(icon = icon, label = label, onClick = onMore)
        // With null content no Row is emitted at all, so an empty section collapses to its header.
        content?.let {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
                verticalAlignment = Alignment.Top
            ) {
                // The content runs in this Row's RowScope, which is what lets the callers' cards
                // and spacers use weight(1f).
                it()
            }
        }
    }
}

/**
 * Section title row: icon and label on the left, an arrow on the right, with the full row as the
 * tap target that calls onClick.
 */
@Composable
private fun SectionHeader(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
) {
    // fillMaxWidth with SpaceBetween pushes the arrow to the far right and makes the empty middle
    // tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MyukoTheme.colorScheme.textAndIconColorPrimary
            )
            SingleText(text = label, style = MyukoTheme.typography.bodyLarge, fontWeight = FontWeight.Normal)
        }
        // Only the arrow carries a content description. The section icon beside the label has
        // none.
        Icon(
            imageVector = AppIcons.ArrowRightSmall,
            contentDescription = "查看更多",
            modifier = Modifier.size(16.dp),
            tint = MyukoTheme.colorScheme.textAndIconColorPrimary
        )
    }
}

// ──────────────────────────────────────────────
// 横向影片卡片
// ──────────────────────────────────────────────

@Composable
private fun HorizontalFilmCard(
    modifier: Modifier = Modifier,
    title: String,
    episode: String,
    coverUrl: String = "",
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so its weight sizes the card, and the whole card, cover
    // and title together, becomes clickable.
    Column(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        horizontalAlignment = Alignment.Start
    ) {
        // Width fills the slot and height follows from the ratio, so a 100dp-wide card is about
        // 56.9dp tall. The gray fill shows when no image is loaded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7575758f)
                .clip(MyukoTheme.shapes.smallMedium)
                .background(Color.Gray)
        ) {
            // The cover is skipped in preview/inspection mode and when the URL is empty, leaving
            // the gray box with the gradient and text.
            if (!LocalInspectionMode.current && coverUrl.isNotEmpty()) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // Clear over the top 60%, then darkening to 80% black at the bottom, so the light
            // episode text in the corner stays readable on any cover.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0.0f to Color.Transparent,
                            0.6f to Color.Transparent,
                            1.0f to Color.Black.copy(alpha = 0.8f)
                        )
                    )
            )
            // Drawn last inside the Box, so it sits above the image and the gradient in the
            // bottom-end corner.
            SingleText(
                text = episode,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = MyukoTheme.paddings.small, bottom = MyukoTheme.paddings.small),
                color = MyukoTheme.colorScheme.textAndIconColorAnti,
                style = MyukoTheme.typography.labelSmall,
            )
        }

        // The title sits under the cover and is ellipsized, keeping every card in a row the same
        // height.
        SingleText(
            text = title, color = MyukoTheme.colorScheme.textAndIconColorPrimary,
            overflow = TextOverflow.Ellipsis, style = MyukoTheme.typography.labelLarge
        )
    }
}
