package com.yy.myuko.shared.presentation.screen.splash

import androidx.compose.runtime.Immutable

/**
 * 新用户引导的一页。
 *
 * @property media 该页展示的图片或视频。
 */
@Immutable
data class GuidePage(
    val media: SplashMedia,
)
