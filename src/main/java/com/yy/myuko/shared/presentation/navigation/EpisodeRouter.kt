package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavOptionsBuilder
import com.yy.myuko.core.ui.navigation.NavRouter
import kotlinx.serialization.Serializable

/**
 * 剧集（播放）页。[sharedElementName] 是共享容器变换的名字，[fallbackImageUrl] 是加载完成前显示的封面。
 */
@Serializable
data class EpisodeRouter(
    val videoId: String,
    val episode: Int? = null,
    val title: String? = null,
    val sharedElementName: String? = null,
    val fallbackImageUrl: String? = null,
) : NavRouter

/**
 * 以 launchSingleTop 打开剧集页，栈顶已是剧集页时不再叠一层。
 */
internal val EpisodeNavOptions: (NavOptionsBuilder) -> Unit = { navOptions ->
    navOptions.launchSingleTop = true
}
