/*
 * Callback taking a video id plus an optional episode number and title, opening EpisodeRouter with
 * plain navigation and no EpisodeNavOptions.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

class EpisodeWithNumberNavigateAction(
    private val navigator: MyukoNavigator,
) : (String, Int?, String?) -> Unit {
    override fun invoke(
        videoId: String,
        episode: Int?,
        title: String?,
    ) {
        navigator.navigate(EpisodeRouter(videoId = videoId, episode = episode, title = title))
    }
}
