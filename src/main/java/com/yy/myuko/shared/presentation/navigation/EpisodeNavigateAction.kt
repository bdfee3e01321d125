/*
 * Callback taking a video id that opens EpisodeRouter with its other fields defaulted, always
 * applying EpisodeNavOptions.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到剧集页，仅带 videoId，其余参数取默认值。
 */
class EpisodeNavigateAction(
    private val navigator: MyukoNavigator,
) : (String) -> Unit {
    override fun invoke(videoId: String) {
        navigator.navigate(EpisodeRouter(videoId = videoId), EpisodeNavOptions)
    }
}
