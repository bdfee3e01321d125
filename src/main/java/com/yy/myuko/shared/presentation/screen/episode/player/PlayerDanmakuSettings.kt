/*
 * Renders the danmaku settings side sheet from the current episode state and routes the panel's
 * callbacks back out. Config and blocked-word edits become EpisodeAction values passed to the view
 * model's invoke, the back action calls the sheet scope's goBack, and visibility changes are
 * written into a Boolean state owned by the caller. The state is read during composition, so a
 * change to the episode state recomposes the sheet and refreshes the panel's inputs. A final
 * helper decides whether the player's modal layer shows.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.CreationExtras
import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsPanel
import org.tallator.mediamp.MediampPlayer

// Content of the danmaku settings side sheet.
@Composable
internal fun renderDanmakuSettings(
    model: EpisodeViewModel,
    player: MediampPlayer?,
    state: State<EpisodeState>,
    showDanmakuSettingsState: MutableState<Boolean>,
    sheetScope: VideoSideSheetScope
) {
    // Reading state.value here, inside composition, subscribes this composable to the episode
    // state, so any new EpisodeState recomposes it.
    val currentState = currentEpisodeState(state)
    val danmakuConfig = currentState.danmaku.config
    val blockedWords = currentState.danmaku.blockedWords
    val blockedWordsEnabled = currentState.danmaku.blockedWordsEnabled
    val blockedWordAddConfirmation = currentState.danmaku.blockedWordAddConfirmation
    // Each lambda is wrapped in remember keyed on the object it captures, so recompositions hand
    // the panel the same callback instances; a new sheetScope or model yields new ones.
    val onBack = remember(sheetScope) { { navigateBackInSheet(sheetScope) } }
    val onConfigChange = remember(model) { { config: DanmakuConfig ->
        updateDanmakuConfig(model, config)
    } }
    // Remembered with no key, so the lambda is built once and keeps writing to the state object
    // passed on first composition.
    val onVisibilityChange = remember { { visible: Boolean ->
        onDanmakuPanelToggled(showDanmakuSettingsState, visible)
    } }
    val onBlockedWordsEnabledChange = remember(model) { { enabled: Boolean ->
        onBlockedWordsEnabledChanged(model, enabled)
    } }
    val onBlockedWordAdd = remember(model) { { word: String ->
        addBlockedWord(model, word)
    } }
    val onBlockedWordRemove = remember(model) { { word: String ->
        removeBlockedWord(model, word)
    } }
    DanmakuSettingsPanel(
        onBack = onBack,
        danmakuConfig = danmakuConfig,
        onConfigChange = onConfigChange,
        player = player,
        blockedWords = blockedWords,
        blockedWordsEnabled = blockedWordsEnabled,
        blockedWordAddConfirmation = blockedWordAddConfirmation,
        onVisibilityChange = onVisibilityChange,
        onBlockedWordsEnabledChange = onBlockedWordsEnabledChange,
        onBlockedWordAdd = onBlockedWordAdd,
        onBlockedWordRemove = onBlockedWordRemove
    )
}

private fun navigateBackInSheet(sheetScope: VideoSideSheetScope) {
    sheetScope.goBack()
}

private fun updateDanmakuConfig(
    model: EpisodeViewModel,
    config: DanmakuConfig
) {
    model.invoke(EpisodeAction.UpdateDanmakuConfig(config))
}

private fun onDanmakuPanelToggled(
    showDanmakuSettingsState: MutableState<Boolean>,
    visible: Boolean
) {
    // Writing the MutableState recomposes everything that reads it, which is how the caller learns
    // the panel opened or closed.
    showDanmakuSettingsState.value = visible
}

private fun onBlockedWordsEnabledChanged(
    model: EpisodeViewModel,
    enabled: Boolean
) {
    model.invoke(EpisodeAction.SetDanmakuBlockedWordsEnabled(enabled))
}

private fun addBlockedWord(
    model: EpisodeViewModel,
    word: String
) {
    model.invoke(EpisodeAction.AddDanmakuBlockedWord(word))
}

private fun removeBlockedWord(
    model: EpisodeViewModel,
    word: String
) {
    model.invoke(EpisodeAction.RemoveDanmakuBlockedWord(word))
}

private fun currentEpisodeState(
    state: State<EpisodeState>
): EpisodeState = state.value


private fun readBooleanState(
    state: State<Boolean>
): Boolean = state.value

private fun createEpisodeViewModel(extras: CreationExtras): EpisodeViewModel = EpisodeViewModel()

private fun markDanmakuPlaybackStarted(model: EpisodeViewModel, sessionKey: String) {
    model.invoke(EpisodeAction.InternalMarkDanmakuPlaybackStarted(sessionKey))
}

/**
 * The layer shows when either input is true. For example, an empty episode list with no modal
 * still gives true, while false and false gives false.
 */
fun isPlayerContentModalLayerVisible(
    episodeItemsEmpty: Boolean,
    playerContentModalVisible: Boolean
): Boolean = episodeItemsEmpty || playerContentModalVisible
