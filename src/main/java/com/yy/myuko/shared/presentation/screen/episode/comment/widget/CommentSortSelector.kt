/*
 * Draws one label per CommentSortType in the enum's declaration order, with the current sort in
 * brand colour. The current label's clickable is disabled, so onSortChange fires only for a
 * different type. The selector keeps no state of its own: the highlight moves only once the caller
 * passes the new sortType back in.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.comment.repository.CommentSortType

/** 最热 / 最新 切换；点当前项不回调。 */
@Composable
fun CommentSortSelector(
    sortType: CommentSortType,
    onSortChange: (CommentSortType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The huge horizontal padding matches the padding of CommentItemCard rows, so the labels line
    // up with the cards below.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = MyukoTheme.paddings.huge),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
    ) {
        CommentSortType.entries.forEach { type ->
            Text(
                text = type.label,
                style = MyukoTheme.typography.bodyMedium,
                color = if (type == sortType) MyukoTheme.colorScheme.brandColor else MyukoTheme.colorScheme.secondaryTextColor,
                modifier = Modifier.clickable(enabled = type != sortType) { onSortChange(type) },
            )
        }
    }
}
