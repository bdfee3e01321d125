/*
 * Callback that stores a playback position per episode tag in the view model's currentPositions,
 * replacing any earlier value for that tag.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.orchestrator.EpisodeTag

internal class CurrentPositionWriter(
    private val viewModel: EpisodeViewModel
) : (EpisodeTag, Long) -> Unit {
    override fun invoke(tag: EpisodeTag, position: Long) {
        viewModel.currentPositions[tag] = position
    }
}
