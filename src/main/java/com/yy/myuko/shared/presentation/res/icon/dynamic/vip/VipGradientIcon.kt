package com.yy.myuko.shared.presentation.res.icon.dynamic.vip

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlaceholderShape
import com.yy.myuko.shared.presentation.res.icon.placeholderIcon

/** Placeholder art (see PlaceholderIcons.kt): one diamond in a gradient of the two colours. */
fun AppIcons.VipGradientIcon(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("VipGradientIcon", Brush.linearGradient(listOf(mainColor, subColor)), PlaceholderShape.Diamond)
