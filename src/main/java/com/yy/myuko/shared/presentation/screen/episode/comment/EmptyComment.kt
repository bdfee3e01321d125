/*
 * Shows a single placeholder line in the secondary text colour, centred inside padded space.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/** 没有评论时的占位。 */
@Composable
fun EmptyComment(modifier: Modifier = Modifier) {
    // Wraps the caller's modifier with huge padding, and centring applies within whatever size the
    // caller gives.
    Box(modifier = modifier.padding(MyukoTheme.paddings.huge), contentAlignment = Alignment.Center) {
        Text(
            text = "还没有评论，快来抢沙发吧",
            style = MyukoTheme.typography.bodyMedium,
            color = MyukoTheme.colorScheme.secondaryTextColor,
        )
    }
}
