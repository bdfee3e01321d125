package com.yy.myuko.shared.presentation.screen.splash

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector
import org.jetbrains.compose.resources.DrawableResource

/**
 * 闪屏媒体内容 —— 背景图片或视频。
 *
 * 用于 [SplashConfig.ExistingUserSplash] 营销页，支持 URL 或默认媒体。
 */
@Immutable
sealed interface SplashMedia {
    /**
     * 自定义静态图片（URL，可附带本地资源）。
     */
    data class Image(
        val url: String,
        val res: DrawableResource? = null,
    ) : SplashMedia

    /**
     * 自定义视频。
     *
     * @param url 视频资源 URI。
     */
    data class Video(
        val url: String,
    ) : SplashMedia

    /**
     * 使用默认闪屏图片。
     *
     * @param isBootPage 是否为启动页
     */
    data class Default(
        val isBootPage :Boolean=true,
        val title: ImageVector?=null,
        val pic: ImageVector, // 默认图片
    ) : SplashMedia
}
