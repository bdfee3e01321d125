package com.yy.myuko.shared.presentation.res.icon.dynamic.bangdan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlaceholderShape
import com.yy.myuko.shared.presentation.res.icon.placeholderIcon

/** Placeholder art (see PlaceholderIcons.kt): the ranking block as one square in the main colour. */
fun AppIcons.BangdanBlock(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("BangdanBlock", SolidColor(mainColor), PlaceholderShape.Square)
