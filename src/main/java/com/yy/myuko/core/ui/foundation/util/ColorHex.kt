package com.yy.myuko.core.ui.foundation.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** 不含透明度的 "#RRGGBB"，大写，如白色为 "#FFFFFF"。 */
fun Color.toHexString(): String = "#%06X".format(toArgb() and 0xFFFFFF)
