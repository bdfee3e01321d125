/*
 * Deletes a local playable's cached episode by its partId through the view model's use case;
 * current must be Playable.Local, or the cast throws.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.player.Playable

internal class DeleteLocalCacheAction(
    private val current: Playable,
) {
    suspend operator fun invoke(model: EpisodeViewModel) {
        model.deleteCachedEpisodeUseCase(
            (current as Playable.Local).partId,
        )
    }
}
