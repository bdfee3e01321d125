/*
 * Shows the favorites list. FavoriteListScreen collects the view model's state and one-shot
 * effects. FavoriteListScreenContent is stateless and picks a loading, error, empty or list layout
 * from that state. User input goes back through one onAction callback as FavoriteListAction
 * objects. The delete dialog's visibility is local UI state: a ShowDeleteConfirmDialog effect sets
 * it, dismiss or confirm clears it, and only confirm dispatches ConfirmBatchDelete. The list asks
 * for the next page when scrolling nears its end, groups items under sticky section headers and
 * shows selection marks plus a bottom bar while editing.
 */
package com.yy.myuko.shared.presentation.screen.favoritelist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.domain.favorite.model.FavoriteItem
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Check1
import com.yy.myuko.shared.presentation.res.icon.Circle
import com.yy.myuko.shared.presentation.res.icon.emptyFavoriteItem
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.DateGroupHeader
import com.yy.myuko.shared.presentation.widget.EditableListBottomBar
import com.yy.myuko.shared.presentation.widget.EmptyHint
import com.yy.myuko.shared.presentation.widget.HorizontalMediaListItem
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.StatusPlaceholder
import com.yy.myuko.shared.presentation.widget.StatusState
import com.yy.myuko.shared.presentation.widget.VideoThumbnail
import com.yy.myuko.shared.presentation.widget.film.resolveEpisodeStatusText

/**
 * 我的收藏页：编辑模式（勾选+底部栏）+ 按 LazyList 下滑触底分页 + 日期分组 sticky header。
 *
 * 通过 viewModel 直接注入，使用 stateCollectAsStateWithLifecycle() 收集状态流。
 */
@Composable
fun FavoriteListScreen(
    onBack: () -> Unit,
    onGoHome: () -> Unit = onBack,
    onItemClick: (String) -> Unit = {},
    viewModel: FavoriteListViewModel = viewModel(factory = viewModelFactory {
        // The default factory builds FavoriteListViewModel with no arguments; viewModel() caches
        // the instance per owner, so recomposition reuses the same one.
        initializer { FavoriteListViewModel() }
    }),
) {
    val state by viewModel.stateCollectAsStateWithLifecycle()
    // Plain remember keeps the flag across recompositions only, not across a configuration change,
    // because it is not rememberSaveable.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Keyed on the view model instance, so the collector keeps running across recompositions and
    // restarts only if a different instance is passed in.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { eff ->
            when (eff) {
                is FavoriteListEffect.ShowMessage -> {}
                is FavoriteListEffect.ShowDeleteConfirmDialog -> showDeleteDialog = true
            }
        }
    }

    // Confirm hides the dialog before dispatching, so it closes whatever the delete outcome; item
    // clicks pass only targetId upward.
    FavoriteListScreenContent(
        state = state,
        showDeleteDialog = showDeleteDialog,
        onAction = viewModel.dispatchAction,
        onBack = onBack,
        onVideoClick = { onItemClick(it.targetId) },
        onGoHome = onGoHome,
        onDismissDeleteDialog = { showDeleteDialog = false },
        onConfirmDelete = {
            showDeleteDialog = false
            viewModel.dispatchAction(FavoriteListAction.ConfirmBatchDelete)
        },
    )
}

/**
 * onAction is typed Any, so the compiler does not limit what is passed; this function only sends
 * FavoriteListAction members.
 */
@Composable
fun FavoriteListScreenContent(
    state: FavoriteListState,
    showDeleteDialog: Boolean,
    onAction: (Any) -> Unit,
    onBack: () -> Unit,
    onVideoClick: (FavoriteItem) -> Unit,
    onGoHome: () -> Unit,
    onDismissDeleteDialog: () -> Unit,
    onConfirmDelete: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MyukoTheme.colorScheme.bgColorPage),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar(
            title = "我的收藏",
            onBack = onBack,
            right = {
                if (state.items.isNotEmpty()) {
                    // Label flips between cancel and edit with isEditing; the button is composed
                    // only while items exist, so an empty list has no edit toggle.
                    val editText = if (state.isEditing) "取消" else "编辑"
                    // A remembered interaction source with a null indication makes the label
                    // clickable without a ripple.
                    SingleText(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onAction(FavoriteListAction.ToggleEditMode) },
                        ),
                        text = editText,
                        style = MyukoTheme.typography.bodyLarge,
                    )
                }
            }
        )

        // Branch order matters: loading and error win only while items is empty, so a reload or
        // error with items already loaded keeps the list visible. For example, isLoading true with
        // 10 items falls through to the list branch.
        when {
            state.isLoading && state.items.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            state.errorMessage != null && state.items.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    StatusPlaceholder(
                        state = StatusState.Error(
                            message = state.errorMessage,
                            onRetry = { onAction(FavoriteListAction.Retry) },
                        )
                    )
                }
            }

            // Reached when items is empty and neither the loading nor the error branch matched.
            state.items.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The 1f and 5f spacers split the leftover height 1:5, placing the
                        // placeholder about one sixth of the way down; with 600dp left over that
                        // is 100dp above and 500dp below.
                        Spacer(Modifier.weight(1f))
                        StatusPlaceholder(
                            state = StatusState.Empty(
                                icon = AppIcons.emptyFavoriteItem,
                                message = "还没有任何收藏内容",
                                hint = EmptyHint.Button("去首页逛逛", onGoHome),
                            )
                        )
                        Spacer(Modifier.weight(5f))
                    }
                }
            }

            else -> {
                // Remembered inside this branch, so the scroll position is lost when the list
                // empties and a new state is created when items return.
                val listState = rememberLazyListState()

                // 下滑加载更多
                val shouldLoadMore by remember {
                    // derivedStateOf makes readers react only when the Boolean flips, not on every
                    // scroll frame that changes layoutInfo.
                    derivedStateOf {
                        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                        // totalItemsCount counts the count header, sticky headers and any loading
                        // row as well as cards; with 20 entries the flag turns true once index 17
                        // is the last visible.
                        lastVisibleItem != null &&
                            lastVisibleItem.index >= listState.layoutInfo.totalItemsCount - 3
                    }
                }
                // Restarts when shouldLoadMore, hasMore or isLoadingMore changes, so a finished
                // page with the flag still true starts another load.
                LaunchedEffect(shouldLoadMore, state.hasMore, state.isLoadingMore) {
                    // The isLoadingMore check stops a second LoadMore while a page is still
                    // loading, and hasMore stops requests after the last page.
                    if (shouldLoadMore && state.hasMore && !state.isLoadingMore) {
                        onAction(FavoriteListAction.LoadMore)
                    }
                }

                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = listState,
                    contentPadding = PaddingValues(MyukoTheme.paddings.huge, MyukoTheme.paddings.large),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)
                ) {
                    // A fixed key keeps the header's identity stable as pages are appended above
                    // the cards.
                    item(key = "count_header") {
                        FavoriteCountHeader(totalCount = state.totalCount)
                    }

                    // Header keys derive from sectionTitle and card keys from item.id. LazyColumn
                    // throws on duplicate keys, so titles must be unique, ids unique across every
                    // section, and neither may repeat the other keys.
                    state.groupedItems.forEach { (sectionTitle, sectionItems) ->
                        stickyHeader(key = "header_$sectionTitle") {
                            DateGroupHeader(sectionTitle)
                        }

                        // Selection is looked up per card in selectedIds, so toggling one id
                        // recomposes only cards whose isSelected value changes.
                        items(sectionItems, key = { it.id }) { item ->
                            FavoriteItemCard(
                                item = item,
                                isEditing = state.isEditing,
                                isSelected = state.selectedIds.contains(item.id),
                                onClick = { onVideoClick(item) },
                            )
                        }
                    }

                    // An empty trailing item is present while a page loads; it adds one to
                    // totalItemsCount, which the load-more threshold reads.
                    if (state.isLoadingMore) {
                        item { }
                    }
                }

                // The bar sits below the LazyColumn; weight(1f) on the list leaves it its measured
                // height at the bottom.
                if (state.isEditing) {
                    EditableListBottomBar(
                        isAllSelected = state.isAllSelected,
                        hasSelection = state.hasSelection,
                        selectedCount = state.selectedIds.size,
                        actionText = "移除",
                        selectAllText = "全部移除",
                        onToggleSelectAll = { onAction(FavoriteListAction.ToggleSelectAll) },
                        onAction = { onAction(FavoriteListAction.BatchDelete) },
                    )
                }
            }
        }

        // Placed outside the when, so the dialog can appear over any layout; visibility depends
        // only on showDeleteDialog.
        ConfirmDialog(
            show = showDeleteDialog,
            message = "确认删除已选收藏内容",
            onDismiss = onDismissDeleteDialog,
            onConfirm = onConfirmDelete
        )
    }
}

/**
 * 顶部总数：共 X 部影片
 */
@Composable
private fun FavoriteCountHeader(totalCount: Int) {
    // Colors are read here in composable scope because the buildAnnotatedString block runs as a
    // plain lambda; with totalCount 12 the text is 共 12 部影片, with only 12 in brand color.
    val brandColor = MyukoTheme.colorScheme.brandColor
    val secondary = MyukoTheme.colorScheme.textAndIconColorSecondary
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = secondary)) { append("共 ") }
            withStyle(SpanStyle(color = brandColor)) { append("$totalCount") }
            withStyle(SpanStyle(color = secondary)) { append(" 部影片") }
        },
        style = MyukoTheme.typography.bodySmall,
    )
}

/**
 * 收藏列表项卡片。
 */
@Composable
private fun FavoriteItemCard(
    item: FavoriteItem,
    isEditing: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The leading slot draws nothing outside edit mode, so the selection icon appears only while
    // editing.
    HorizontalMediaListItem(
        onClick = onClick,
        leading = {
            if (isEditing) {
                // Colors are baked into the vectors through SolidColor, and tint Unspecified keeps
                // Icon from recoloring them.
                Icon(
                    imageVector = if (isSelected) {
                        AppIcons.Check1(SolidColor(MyukoTheme.colorScheme.brandColor))
                    } else {
                        AppIcons.Circle(SolidColor(MyukoTheme.colorScheme.textAndIconColorDisabled))
                    },
                    contentDescription = if (isSelected) "已选中" else "未选中",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
            }
        },
        content = {
            VideoThumbnail(
                poster = item.coverUrl,
                topRight = resolveEpisodeStatusText(
                    item.customText,
                    item.updateSchedule,
                    item.isFinished,
                    item.totalEpisodes,
                    item.currentEpisodes
                ),
                hasCloudTag = !item.isOnline,
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty videoName falls back to 视频 plus targetId; MiddleEllipsis keeps both
                // ends of a long title on one line.
                Text(
                    text = item.videoName.ifEmpty { "视频 ${item.targetId}" },
                    style = MyukoTheme.typography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.MiddleEllipsis
                )
                FavoriteProgressText(progress = item.watchProgress)
            }
        },
    )
}

/**
 * Picks a color by content. Any text containing 已看完 is brand-colored and checked first. Empty text
 * shows 未观看 in secondary color. Anything else is shown as-is in secondary color. Both non-empty
 * cases truncate to one line.
 */
@Composable
private fun FavoriteProgressText(progress: String) {
    val brandColor = MyukoTheme.colorScheme.brandColor
    val secondary = MyukoTheme.colorScheme.textAndIconColorSecondary
    when {
        progress.contains("已看完") -> {
            Text(
                text = progress,
                style = MyukoTheme.typography.bodySmall,
                color = brandColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        progress.isEmpty() -> {
            Text(text = "未观看", style = MyukoTheme.typography.bodySmall, color = secondary)
        }
        else -> {
            Text(
                text = progress,
                style = MyukoTheme.typography.bodySmall,
                color = secondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
