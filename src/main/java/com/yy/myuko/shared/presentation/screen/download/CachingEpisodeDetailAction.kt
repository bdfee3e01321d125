/*
 * UI intents for the caching episode detail screen: replacing the episode list, edit mode,
 * selection, deletion and retry, with single episodes identified by partId.
 */
package com.yy.myuko.shared.presentation.screen.download

/**
 * 缓存中剧集详情页的 Action — UI 意图
 */
sealed interface CachingEpisodeDetailAction {
    data class UpdateEpisodes(val episodes: List<CachingEpisodeUi>) : CachingEpisodeDetailAction
    data object ToggleSelectAll : CachingEpisodeDetailAction
    data object EnterEditMode : CachingEpisodeDetailAction
    data object ExitEditMode : CachingEpisodeDetailAction
    /**
     * RequestDelete and ConfirmDelete are separate actions, so a delete takes two dispatches.
     */
    data object RequestDelete : CachingEpisodeDetailAction
    data object ConfirmDelete : CachingEpisodeDetailAction
    /**
     * errorMessage is nullable, so this action can arrive without any message.
     */
    data class RetryCompleted(val partId: Long, val errorMessage: String?) : CachingEpisodeDetailAction
    data class ToggleEpisodeSelection(val partId: Long) : CachingEpisodeDetailAction
    data class EpisodeClicked(val partId: Long) : CachingEpisodeDetailAction
    data class ConfirmRetry(val partId: Long) : CachingEpisodeDetailAction

}
