/*
 * Shows the system notices page: a nav bar with a back action above either a message or the notice
 * list, all read from NotificationViewModel's state.
 */
package com.yy.myuko.shared.presentation.screen.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/** 系统通知列表。 */
@Composable
fun NotificationScreen(
    onBack: () -> Unit,
    model: NotificationViewModel = viewModel { NotificationViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val theme = MyukoTheme
    Column(Modifier.fillMaxSize().windowInsetsPadding(MyukoWindowInsets.systemBars)) {
        NavBar(title = "系统通知", onBack = onBack)
        val error = state.errorMessage
        // The branches are tried in order: an error message wins, then the empty text once loading
        // has finished; while loading with no notices yet, the list is drawn with no rows.
        when {
            error != null -> SingleText(text = error, modifier = Modifier.padding(theme.paddings.huge))
            !state.isLoading && state.messages.isEmpty() -> SingleText(text = "暂无通知", modifier = Modifier.padding(theme.paddings.huge))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Notices are keyed by id, so ids must be unique within the list.
                items(state.messages, key = { it.id }) { notice ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = theme.paddings.huge, vertical = theme.paddings.medium)) {
                        // Each row shows the payload title, then the body's segments concatenated
                        // with no separator.
                        SingleText(text = notice.payload.title, style = theme.typography.bodyLarge)
                        // maxLines is set to Int.MAX_VALUE so the joined body can wrap in full.
                        SingleText(
                            text = notice.payload.body.segments.joinToString("") { it.content },
                            maxLines = Int.MAX_VALUE,
                            color = theme.colorScheme.textAndIconColorSecondary,
                        )
                    }
                }
            }
        }
    }
}
