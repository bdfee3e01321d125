/*
 * Lists the message sessions and a fixed "我的评论" entry, and opens pages through onOpen. Rows come
 * from the grid sessions followed by the dynamic sessions in MsgCenterViewModel state.
 * sessionRoute maps a session id to its router; for any other id it returns null and the tap does
 * nothing. SessionRow shows the name, the last message and an unread count.
 */
package com.yy.myuko.shared.presentation.screen.msg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.shared.domain.notification.model.NoticeSessionIds
import com.yy.myuko.shared.domain.notification.model.SessionOverview
import com.yy.myuko.shared.presentation.navigation.FeedbackListRouter
import com.yy.myuko.shared.presentation.navigation.InteractionRouter
import com.yy.myuko.shared.presentation.navigation.LikeListRouter
import com.yy.myuko.shared.presentation.navigation.MyCommentsRouter
import com.yy.myuko.shared.presentation.navigation.NotificationRouter
import com.yy.myuko.shared.presentation.navigation.SubscriptionRouter
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/** 消息中心：固定会话（系统、回复、点赞、反馈、更新）与动态会话，外加我的评论。 */
@Composable
fun MsgCenterScreen(
    onBack: () -> Unit,
    onOpen: (NavRouter) -> Unit,
    model: MsgCenterViewModel = viewModel { MsgCenterViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    // The load runs when the screen enters composition, and again if a different model instance is
    // passed.
    LaunchedEffect(model) { model.load() }
    val theme = MyukoTheme
    Column(Modifier.fillMaxSize().windowInsetsPadding(MyukoWindowInsets.systemBars)) {
        NavBar(title = "消息中心", onBack = onBack)
        LazyColumn(Modifier.fillMaxSize()) {
            // Both lists share one key space, so a sessionId present in grid and in dynamic would
            // be a duplicate key, which LazyColumn rejects.
            items(state.grid + state.dynamic, key = { it.sessionId }) { session ->
                SessionRow(session) { sessionRoute(session.sessionId)?.let(onOpen) }
            }
            // This fixed key must never equal a session id.
            item(key = "my_comments") {
                SingleText(
                    text = "我的评论",
                    modifier = Modifier.fillMaxWidth().clickable { onOpen(MyCommentsRouter.INSTANCE) }.padding(theme.paddings.huge),
                )
            }
        }
    }
}

/** The page a session opens; sessions of other kinds open nothing. */
internal fun sessionRoute(sessionId: String): NavRouter? = when (sessionId) {
    // Ids are matched exactly against the NoticeSessionIds constants; any other id, including an
    // empty one, yields null.
    NoticeSessionIds.SYSTEM -> NotificationRouter.INSTANCE
    NoticeSessionIds.REPLY -> InteractionRouter.INSTANCE
    NoticeSessionIds.LIKE -> LikeListRouter.INSTANCE
    NoticeSessionIds.FEEDBACK -> FeedbackListRouter.INSTANCE
    NoticeSessionIds.SUBSCRIBE -> SubscriptionRouter.INSTANCE
    else -> null
}

@Composable
private fun SessionRow(session: SessionOverview, onClick: () -> Unit) {
    val theme = MyukoTheme
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = theme.paddings.huge, vertical = theme.paddings.large)) {
        Column(Modifier.weight(1f)) {
            // An empty session name falls back to the id, but a blank name made of spaces is shown
            // as it is.
            SingleText(text = session.sessionName.ifEmpty { session.sessionId }, style = theme.typography.bodyLarge)
            SingleText(text = session.lastMessageContent, color = theme.colorScheme.textAndIconColorSecondary)
        }
        // The count is shown only when it is above zero.
        if (session.unreadCount > 0) SingleText(text = session.unreadCount.toString(), color = theme.colorScheme.brandColor)
    }
}
