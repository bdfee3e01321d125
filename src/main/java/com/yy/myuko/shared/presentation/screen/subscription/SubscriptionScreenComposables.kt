/*
 * Lazy list item wrappers for the subscription list, a padded loading row and an end divider, plus
 * a preview of the screen content in a settled state.
 */
package com.yy.myuko.shared.presentation.screen.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.LoadingIndicatorRow

@Composable
fun LazyItemScope.loadingIndicatorItem() {
    LoadingIndicatorRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = MyukoTheme.paddings.large),
    )
}

@Composable
fun LazyItemScope.endDividerItem() {
    EndDivider()
}

/**
 * With isLoading false and the other fields at their defaults, the content gets an empty message
 * list, no error and no more pages, and every callback does nothing.
 */
@Composable
private fun ColumnScope.SubscriptionScreenPreview() {
    val state = SubscriptionUiState(isLoading = false)
    SubscriptionScreenContent(
        state = state,
        onBack = {},
        onLoadMore = {},
        onRetry = {},
        onEpisodeClick = { _, _, _ -> },
    )
}
