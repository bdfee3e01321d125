/*
 * Shows the user's own comments inside NoticeListPage. It passes that page the loading flag, the
 * error message and whether the list is empty, and adds rows through a lazy-list content block.
 * Each row shows the comment text, then the film title and a relative date. A footer row calls
 * loadMore while the state reports more pages.
 */
package com.yy.myuko.shared.presentation.screen.mycomment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.presentation.screen.interaction.NoticeListPage
import com.yy.myuko.shared.presentation.util.toRelativeDateText
import com.yy.myuko.shared.presentation.widget.SingleText

/** 我的评论：自己发过的评论，每条带所在影片与时间；还有下一页时末尾可加载更多。 */
@Composable
fun MyCommentsScreen(
    onBack: () -> Unit,
    model: MyCommentsViewModel = viewModel { MyCommentsViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    // The empty flag passed here is computed from comments alone.
    NoticeListPage("我的评论", onBack, state.isLoading, state.errorMessage, state.comments.isEmpty()) {
        // Comments are keyed by id, so duplicate ids across loaded pages would collide.
        items(state.comments, key = { it.id }) { comment ->
            val theme = MyukoTheme
            Column(Modifier.fillMaxWidth().padding(horizontal = theme.paddings.huge, vertical = theme.paddings.medium)) {
                SingleText(text = comment.comment, style = theme.typography.bodyLarge)
                SingleText(
                    text = comment.videoTitle + " · " + comment.date.toRelativeDateText(),
                    color = theme.colorScheme.textAndIconColorSecondary,
                )
            }
        }
        // The footer is hidden while the list is empty, so it never asks for the first page. It
        // stays clickable while loading and calls loadMore on every tap, showing "加载中..." in the
        // meantime.
        if (state.hasMore && state.comments.isNotEmpty()) {
            item(key = "more") {
                SingleText(
                    text = if (state.isLoading) "加载中..." else "加载更多",
                    color = MyukoTheme.colorScheme.brandColor,
                    modifier = Modifier.fillMaxWidth().clickable { model.loadMore() }.padding(MyukoTheme.paddings.huge),
                )
            }
        }
    }
}
