/*
 * Models catalog loading as idle, loading, success or error. Loading and Success share HasCatalog,
 * so a catalog can still be read while a new player code loads.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel

sealed interface PlayCatalogState {
    data object Idle : PlayCatalogState

    /**
     * The catalog is nullable because Loading may have none yet, while Success always has one.
     */
    sealed interface HasCatalog : PlayCatalogState {
        val catalog: PlayCatalogUiModel?
    }

    data class Success(
        override val catalog: PlayCatalogUiModel,
        val activePlayerCode: String
    ) : HasCatalog

    data class Loading(
        val videoId: String,
        val loadingPlayerCode: String,
        val availablePlayerCodes: List<String>,
        override val catalog: PlayCatalogUiModel? = null,
        val previousActivePlayerCode: String? = null,
        val previousPlayersReleased: Boolean = false
    ) : HasCatalog

    data class Error(
        val videoId: String,
        val message: String
    ) : PlayCatalogState
}
