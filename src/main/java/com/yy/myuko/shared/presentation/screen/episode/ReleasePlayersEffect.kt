/*
 * Effect that asks the view model's player pool to releaseAll.
 */
package com.yy.myuko.shared.presentation.screen.episode

class ReleasePlayersEffect {
    suspend operator fun invoke(model: EpisodeViewModel) {
        model.playerPool.releaseAll()
    }
}
