package com.yy.myuko.core.ui.foundation.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** 减弱为原透明度的 38%，用于不可用的轨道等。 */
@Composable
@ReadOnlyComposable
fun Color.weaken(): Color = copy(alpha = alpha * 0.38f)

/** 略微减弱为原透明度的 60%。 */
@Composable
@ReadOnlyComposable
fun Color.slightlyWeaken(): Color = copy(alpha = alpha * 0.6f)
