package com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.More
import com.yy.myuko.shared.presentation.res.icon.Return
import com.yy.myuko.shared.presentation.res.icon.device

/** The top bar of the narrow player: back on the left; picture-in-picture, cast and more on the right. */
@Composable
fun RowScope.NarrowNormalTopBar(
    onBack: () -> Unit,
    onEnterPip: () -> Unit,
    onCast: () -> Unit,
    onMoreClick: () -> Unit,
) {
    IconButton(onClick = onBack) { Icon(AppIcons.Return, "返回", tint = Color.White) }
    Spacer(Modifier.weight(1f))
    TextButton(onClick = onEnterPip) { Text("小窗", color = Color.White) }
    IconButton(onClick = onCast) { Icon(AppIcons.device, "投屏", tint = Color.White) }
    IconButton(onClick = onMoreClick) { Icon(AppIcons.More, "更多", tint = Color.White) }
}
