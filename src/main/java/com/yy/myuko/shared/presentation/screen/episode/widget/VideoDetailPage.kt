/*
 * Builds the scrollable content of the detail tab as a vertical stack: title and score, a
 * description sheet, action buttons, an episode selector, a VIP card and recommendations. The page
 * keeps a single piece of its own state, whether the description sheet is open. The title section
 * sets it, the sheet's dismiss clears it, and the flag is handed to
 * ReportEpisodeModalLayerVisibility together with the caller's callback. Everything else is passed
 * in by the caller, and the page forwards each click callback without changing it.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.FavoriteUiState
import com.yy.myuko.shared.presentation.screen.episode.LikeUiState
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.latestEpisodeNum
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/**
 * 详情Tab内容
 */
@Composable
fun VideoDetailPage(
    model: VideoDetailUiModel?,
    subtitle: String?,
    episodes: List<EpisodeUiItem>,
    currentEpisodeIndex: Int,
    likeState: LikeUiState,
    favoriteState: FavoriteUiState,
    isLocalOnlyVideo: Boolean,
    recommendations: List<FilmUiModel>,
    playSourceItems: List<VerticalPlaySourcePanelItem>,
    selectedPlaySource: String?,
    onSelectPlayer: (String) -> Unit,
    onTagsItemClick: (String) -> Unit,
    onLikeClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onShareClick: () -> Unit,
    onEpisodeClick: () -> Unit,
    onEpisodeItemClick: (EpisodeUiItem) -> Unit,
    onRecommendItemClick: (FilmUiModel) -> Unit,
    onVipClick: () -> Unit = {},
    onReportModalVisibilityChange: (Boolean) -> Unit = {},
    sheetOffset: Dp = 0.dp,
    isExpanded: Boolean
) {
    // The outer column scrolls as a whole with a remembered scroll state and spaces each section
    // by the massive padding. Nested lazy lists inside any section would therefore receive
    // unbounded height.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(top = MyukoTheme.paddings.large, bottom = MyukoTheme.paddings.extraSmall),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.massive),
        horizontalAlignment = Alignment.Start
    ) {
        // Starts closed and lives only while this page stays in composition, so leaving and
        // re-entering the tab closes the sheet again.
        var isDescriptionSheetVisible by remember { mutableStateOf(false) }

        // Receives the same flag that drives DescriptionSheet, so the caller's
        // onReportModalVisibilityChange is paired with the sheet's open state.
        ReportEpisodeModalLayerVisibility(isDescriptionSheetVisible, onReportModalVisibilityChange)

        Column(
            modifier = Modifier.padding(horizontal = MyukoTheme.paddings.huge, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.mediumLarge),
            horizontalAlignment = Alignment.Start
        ) {
            // While model is null, the title and score fall back to empty strings, so the section
            // still renders before data arrives.
            DetailInfoSection(
                title = model?.title ?: "",
                formattedScore = model?.formattedScore ?: "",
                onShowDescription = { isDescriptionSheetVisible = true }
            )
        }
        // The sheet takes the possibly null model and shares the recommendations list and click
        // callback with the section at the bottom. limitWidth follows isExpanded.
        DescriptionSheet(
            isDescriptionSheetVisible, model, recommendations, onRecommendItemClick, onTagsItemClick, sheetOffset, onDismissRequest = { isDescriptionSheetVisible = false },
            limitWidth = isExpanded
        )
        // Counts stay hidden while isLocalOnlyVideo is true. shareCount falls back to 0 until model
        // arrives.
        ActionButtonsRow(
            onLikeClick = onLikeClick,
            onFeedbackClick = onFeedbackClick,
            onFavoriteClick = onFavoriteClick,
            onDownloadClick = onDownloadClick,
            onShareClick = onShareClick,
            isLiked = likeState.isLiked,
            isFavorited = favoriteState.isFavorited,
            likeCount = likeState.likeCount,
            favoriteCount = favoriteState.favoriteCount,
            shareCount = model?.shareCount ?: 0,
            showActionCounts = !isLocalOnlyVideo,
        )
        // Computed once per recomposition and passed to both episodeStatusText and
        // EpisodeSelector, so the status text and the selector use the same episode number.
        val latestEpisodeNum = episodes.latestEpisodeNum()
        // Null when model has not arrived, and in that case EpisodeSelector receives no status
        // text.
        val playStatus = model?.episodeStatusText(latestEpisodeNum)
        EpisodeSelector(
            episodes = episodes,
            currentEpisodeIndex = currentEpisodeIndex,
            playStatus = playStatus,
            latestEpisodeNum = latestEpisodeNum,
            onEpisodeClick = onEpisodeClick,
            onEpisodeItemClick = onEpisodeItemClick,
            modifier = Modifier.padding(
                horizontal = MyukoTheme.paddings.huge,
                vertical = 0.dp
            ),
            playSourceItems = playSourceItems,
            selectedPlaySource = selectedPlaySource,
            onSelectPlayer = onSelectPlayer
        )
        // The VIP card and the other sections below the action row each get their own huge
        // horizontal padding, because the outer column adds none.
        VipMemberCard(
            onClick = onVipClick,
            modifier = Modifier.padding(
                horizontal = MyukoTheme.paddings.huge,
                vertical = 0.dp
            )
        )
        // Receives the same list and callback that DescriptionSheet gets, so a recommendation
        // click behaves the same in both places.
        EpisodeRecommendationsSection(
            items = recommendations,
            onItemClick = onRecommendItemClick,
            modifier = Modifier.padding(
                horizontal = MyukoTheme.paddings.huge,
                vertical = 0.dp
            )
        )
    }
}
