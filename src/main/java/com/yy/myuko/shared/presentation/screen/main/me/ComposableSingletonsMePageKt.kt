/*
 * Holds two composable content blocks: one only calls MainScreenWidgets.MePage, and the other lays
 * out the body of an edit-profile button. Both are scope extensions, so they can be called only
 * inside a Column or a Box content lambda. The button body places a text label, a theme
 * extra-small gap and a 12dp edit icon in one vertically centred row.
 */
package com.yy.myuko.shared.presentation.screen.main.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Edit
import com.yy.myuko.shared.presentation.screen.main.MainScreenWidgets
import com.yy.myuko.shared.presentation.widget.SingleText

object ComposableSingletonsMePageKt {
  @Composable
  public fun ColumnScope.mePagePreviewContent() {
    MainScreenWidgets.MePage()
  }

  @Composable
  public fun BoxScope.editProfileButtonContent() {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      SingleText(
        "修改资料",
        letterSpacing = 0.26.sp,
        style = MyukoTheme.typography.bodySmall,
      )
      Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
      Icon(
        imageVector = AppIcons.Edit,
        contentDescription = null,
        modifier = Modifier.size(12.dp),
        tint = MyukoTheme.colorScheme.textAndIconColorPrimary,
      )
    }
  }
}
