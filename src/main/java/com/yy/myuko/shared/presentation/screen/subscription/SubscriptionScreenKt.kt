/*
 * Shows the user's subscription update notices as a paged list, with a full-screen view for
 * loading, error or empty states. SubscriptionScreen gets a SubscriptionViewModel, collects its
 * state, turns its ShowMessage side effects into toasts, and passes the state to
 * SubscriptionScreenContent, which turns callbacks into LoadMore and Retry actions. That content
 * picks one of four views, and the list asks for the next page through a pagination effect
 * restarted for each page index. Each row turns its UpdateInfo into a one-line label with
 * displayText and into the episode to open with targetEpisodeNumber.
 */
package com.yy.myuko.shared.presentation.screen.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel

import com.yy.myuko.core.ui.foundation.effect.LazyListPaginationEffect
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.domain.notification.model.UpdateInfo
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.EmptyItem2
import com.yy.myuko.shared.presentation.util.toRelativeDateText
import com.yy.myuko.shared.presentation.widget.EmptyPlaceholder
import com.yy.myuko.shared.presentation.widget.HorizontalMediaListItem
import com.yy.myuko.shared.presentation.widget.HorizontalMediaThumbnail
import com.yy.myuko.shared.presentation.widget.StatusPlaceholder
import com.yy.myuko.shared.presentation.widget.StatusState
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.NavBar

@Composable
fun SubscriptionScreen(
  onBack: () -> Unit,
  onEpisodeClick: (videoId: String, episodeNumber: Int?, coverImage: String) -> Unit,
) {
  // The viewModel factory lambda runs only when the owner has no instance yet, so recomposition
  // reuses the same view model and its loaded pages.
  val viewModel = viewModel { SubscriptionViewModel() }
  val state by viewModel.stateCollectAsStateWithLifecycle()
  val toaster = LocalToaster.current
  // Keyed on the view model, this collector starts once per instance and is cancelled when the
  // screen leaves composition, so each effect is shown as a single toast.
  LaunchedEffect(viewModel) {
    viewModel.sideEffects.collect { effect ->
      when (effect) {
        is SubscriptionEffect.ShowMessage -> toaster.show(effect.message)
      }
    }
  }
  // The content composable gets only state and callbacks, so it can be rendered with any
  // SubscriptionUiState without a view model.
  SubscriptionScreenContent(
    state = state,
    onBack = onBack,
    onLoadMore = { viewModel.dispatchAction(SubscriptionAction.LoadMore) },
    onRetry = { viewModel.dispatchAction(SubscriptionAction.Retry) },
    onEpisodeClick = onEpisodeClick,
  )
}

@Composable
fun SubscriptionScreenContent(
  state: SubscriptionUiState,
  onBack: () -> Unit,
  onLoadMore: () -> Unit,
  onRetry: () -> Unit,
  onEpisodeClick: (videoId: String, episodeNumber: Int?, coverImage: String) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(MyukoTheme.colorScheme.bgColorPage)
      .windowInsetsPadding(MyukoWindowInsets.statusBars),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    NavBar("订阅提醒", onBack)
    // Branch order matters: the full-screen loader and error views appear only while no messages
    // are held. If isLoading is true and 20 messages are held, the first two branches fail, the
    // third fails because the list is not empty, and the list stays on screen.
    when {
      state.isLoading && state.messages.isEmpty() -> {
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.Center,
        ) {
          RingProgressIndicator(
            color = MyukoTheme.colorScheme.textAndIconColorSecondary,
          )
        }
      }
      state.errorMessage != null && state.messages.isEmpty() -> {
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.Center,
        ) {
          StatusPlaceholder(StatusState.Error(onRetry, state.errorMessage))
        }
      }
      // Weights of 1 and 2 split the space left over, so the placeholder sits about one third of
      // the way down.
      state.messages.isEmpty() -> {
        Spacer(modifier = Modifier.weight(1f))
        EmptyPlaceholder(
          icon = AppIcons.EmptyItem2,
          iconModifier = Modifier.align(Alignment.CenterHorizontally),
          title = "这里空空如也～",
        )
        Spacer(modifier = Modifier.weight(2f))
      }
      else -> {
        SubscriptionReminderList(
          state = state,
          onLoadMore = onLoadMore,
          onEpisodeClick = onEpisodeClick,
        )
      }
    }
  }
}

@Composable
private fun SubscriptionReminderList(
  state: SubscriptionUiState,
  onLoadMore: () -> Unit,
  onEpisodeClick: (videoId: String, episodeNumber: Int?, coverImage: String) -> Unit,
) {
  val listState = rememberLazyListState()

  // Once hasMore turns false the effect leaves composition, so scrolling to the end can no longer
  // send LoadMore.
  if (state.hasMore) {
    // Keyed by page so the effect restarts after each loaded page.
    key(state.pageIndex) {
      LazyListPaginationEffect(
        listState = listState,
        buffer = 3,
        onLoadMore = onLoadMore,
      )
    }
  }

  // Rows are keyed by notice id, so appended pages keep existing rows in place. A LazyColumn key
  // must be unique across all loaded pages, because a duplicate key makes the list throw.
  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(
      horizontal = MyukoTheme.paddings.huge,
      vertical = MyukoTheme.paddings.large,
    ),
    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.massive),
    content = {
      val messages = state.messages
      items(
        items = messages,
        key = { it.id },
      ) { notice ->
        SubscriptionReminderRow(
          notice = notice,
          onEpisodeClick = onEpisodeClick,
        )
      }

      if (state.isLoadingMore) {
        // The footer shows at most one item: the spinner while a page is loading, otherwise the
        // end divider once hasMore is false. While more pages remain and none is loading, no
        // footer is shown.
        item(key = "loading_more") {
          Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
          ) {
            RingProgressIndicator(
              color = MyukoTheme.colorScheme.textAndIconColorSecondary,
            )
          }
        }
      } else if (!state.hasMore) {
        item(key = "end_divider") {
          EndDivider()
        }
      }
    },
  )
}

@Composable
private fun SubscriptionReminderRow(
  notice: Notice<out NoticePayload.Subscription>,
  onEpisodeClick: (videoId: String, episodeNumber: Int?, coverImage: String) -> Unit,
) {
  // Because the notice is projected with out NoticePayload.Subscription, its payload can be read
  // as a subscription payload without a cast.
  val payload = notice.payload
  val timeText = notice.createdAt.toRelativeDateText()
  // A click hands over the video id, the episode from targetEpisodeNumber (null for a movie or a
  // non-positive number) and the cover URL.
  HorizontalMediaListItem(
    horizontalPadding = MyukoTheme.paddings.large,
    onClick = {
      onEpisodeClick(
        payload.video.id,
        payload.update.targetEpisodeNumber(),
        payload.video.cover,
      )
    },
  ) {
    // The 1.7647059 ratio on a 120dp width gives 120 / 1.7647059 = 68dp of height.
    HorizontalMediaThumbnail(
      imageUrl = payload.video.cover,
      modifier = Modifier
        .width(120.dp)
        .aspectRatio(1.7647059f),
      contentDescription = payload.video.title,
    )
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Row children without a weight are measured first, so the time text keeps its full width
        // and the title takes what is left. The title is then shortened in the middle, so its
        // start and end stay visible.
        SingleText(
          text = payload.video.title,
          style = MyukoTheme.typography.bodyLarge,
          modifier = Modifier.weight(1f),
          overflow = TextOverflow.MiddleEllipsis,
          maxLines = 1,
        )
        SingleText(
          text = timeText,
          style = MyukoTheme.typography.labelLarge,
          color = MyukoTheme.colorScheme.textAndIconColorAverage,
        )
      }
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The brand color is passed in because displayText is not composable and cannot read the
        // theme itself.
        Text(
          text = payload.update.displayText(MyukoTheme.colorScheme.brandColor),
          modifier = Modifier.weight(1f),
          style = MyukoTheme.typography.bodySmall,
          color = MyukoTheme.colorScheme.textAndIconColorAverage,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
        // The unread dot's diameter is the small padding, and the dot is drawn only while isRead
        // is false.
        if (notice.isRead.not()) {
          Box(
            modifier = Modifier
              .size(MyukoTheme.paddings.small)
              .background(
                color = MyukoTheme.colorScheme.errorColor,
                shape = CircleShape,
              ),
          )
        }
      }
    }
  }
}

/**
 * Two weighted dividers share the width left after the label, so the label stays centered whatever
 * its length.
 */
@Composable
internal fun EndDivider() {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    HorizontalDivider(
      modifier = Modifier.weight(1f),
      color = MyukoTheme.colorScheme.componentStroke,
    )
    SingleText(
      text = "没有更多了",
      style = MyukoTheme.typography.bodySmall,
      color = MyukoTheme.colorScheme.textAndIconColorAverage,
    )
    HorizontalDivider(
      modifier = Modifier.weight(1f),
      color = MyukoTheme.colorScheme.componentStroke,
    )
  }
}

/**
 * Builds the label by type, drawing only the episode count in the given color through a SpanStyle.
 * For "episodeUpdate" with episodeNumber 7, the text is the fixed prefix, then "7" in color, then
 * the suffix. "allReleased" uses totalEpisodes in the same way, "movie" gets fixed text with no
 * number, and any other type gets a generic fallback.
 */
private fun UpdateInfo.displayText(color: Color): AnnotatedString {
  return buildAnnotatedString {
    when (type) {
      "allReleased" -> {
        append("全 ")
        withStyle(SpanStyle(color = color)) {
          append(totalEpisodes.toString())
        }
        append(" 集更新完毕")
      }
      "episodeUpdate" -> {
        append("更新至第 ")
        withStyle(SpanStyle(color = color)) {
          append(episodeNumber.toString())
        }
        append(" 集")
      }
      "movie" -> {
        append("全片上线")
      }
      else -> {
        append("有更新")
      }
    }
  }
}

/**
 * A non-positive count maps to null, so the click passes no episode. For "allReleased" with
 * totalEpisodes 12 the result is 12. For "episodeUpdate" with episodeNumber 0 it is null. Unknown
 * types use episodeNumber, the same as episode updates.
 */
fun UpdateInfo.targetEpisodeNumber(): Int? {
  return when (type) {
    "movie" -> null
    "allReleased" -> totalEpisodes.takeIf { it > 0 }
    "episodeUpdate" -> episodeNumber.takeIf { it > 0 }
    else -> episodeNumber.takeIf { it > 0 }
  }
}
