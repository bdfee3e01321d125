/*
 * Shows a modal dialog asking the user to log in, with a title, a message and a cancel/confirm
 * button pair. The composable keeps no state of its own: each click or dismiss only calls one of
 * the caller's lambdas. To close the dialog, including after confirm, the caller must stop
 * composing LoginRequiredDialog. The layout is a fixed-width rounded card holding a column of
 * title, divider, message, divider and a 44dp button row.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * The title defaults to a fixed login-required heading; the message has no default and is shown in
 * full below it.
 */
@Composable
fun LoginRequiredDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String = "需要登录"
) {
    // onDismiss serves both the platform dismiss requests (back press, tap outside) and the cancel
    // button, so the caller sees one path for every way of backing out.
    Dialog(onDismissRequest = onDismiss) {
        // The clip comes before the backgrounds, so both are painted inside the 8dp rounded
        // corners; the container color is drawn after the page color, and so on top of it.
        Box(
            modifier = Modifier
                .width(240.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(MyukoTheme.colorScheme.bgColorPage)
                .background(MyukoTheme.colorScheme.bgColorContainer),
            contentAlignment = Alignment.TopStart
        ) {
            // The centered alignment only shows on the title; the message fills the full width, so
            // its text starts at the left padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // 标题
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = MyukoTheme.colorScheme.textAndIconColorPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // A hairline 0.5dp rule across the full card width separates the title from the
                // message.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(MyukoTheme.colorScheme.bgColorSecondaryContainer))
                // 正文消息
                Text(
                    text = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    color = MyukoTheme.colorScheme.textAndIconColorAverage,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                // The same rule separates the message from the buttons.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(MyukoTheme.colorScheme.bgColorSecondaryContainer))
                // 操作按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 取消按钮
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        // Both buttons take weight 1f, so they split what the 0.5dp divider leaves
                        // of the 240dp width: (240 - 0.5) / 2 = 119.75dp each. Each clickable area
                        // spans the full 44dp row height.
                        Text(
                            text = "取消",
                            color = MyukoTheme.colorScheme.textAndIconColorAverage,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }

                    // 分割线
                    Box(modifier = Modifier
                        .width(0.5.dp)
                        .height(28.dp)
                        .background(MyukoTheme.colorScheme.bgColorSecondaryContainer))

                    // 确认按钮
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(onClick = onConfirm),
                        contentAlignment = Alignment.Center
                    ) {
                        // The confirm label uses brandColor, while the cancel label uses the
                        // average text color; confirm is the right-hand button.
                        Text(
                            text = "确认",
                            color = MyukoTheme.colorScheme.brandColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}
