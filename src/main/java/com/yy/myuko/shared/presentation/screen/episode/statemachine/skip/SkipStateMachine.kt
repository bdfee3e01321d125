package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip

import com.freeletics.flowredux2.BaseBuilder
import com.freeletics.flowredux2.State
import com.yy.myuko.shared.domain.playback.usecase.ClearSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.GetSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.SaveSkipConfigurationUseCase
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import kotlinx.coroutines.flow.Flow

/**
 * Only UpdateSkipConfiguration maps to a SkipAction. Every other action gives null, so only
 * configuration updates are forwarded to the skip machine.
 */
private fun Any.toSkipAction(): SkipAction? =
    (this as? EpisodeAction.UpdateSkipConfiguration)?.let { action ->
        SkipAction.UpdateConfiguration(action.update)
    }

/**
 * The sub machine is seeded from the snapshot taken when Active is entered, so it starts from the
 * skip state Active already holds and is bound to that videoId.
 */
private fun createSkipStateMachineFactory(
    getSkipConfigurationUseCase: GetSkipConfigurationUseCase,
    saveSkipConfigurationUseCase: SaveSkipConfigurationUseCase,
    clearSkipConfigurationUseCase: ClearSkipConfigurationUseCase,
    progress: Flow<SkipPlaybackProgress>,
    onSeekTo: suspend (String, Long, Long) -> Boolean,
    onMessage: (String) -> Unit,
    state: State<EpisodeState.Active>
) = SkipStateMachine(
    state.snapshot.videoId,
    getSkipConfigurationUseCase,
    saveSkipConfigurationUseCase,
    clearSkipConfigurationUseCase,
    progress,
    onSeekTo,
    onMessage,
    state.snapshot.skip
)

private fun EpisodeState.Active.withSkipState(state: SkipPlaybackState): EpisodeState.Active =
    copy(skip = state)

/**
 * Action stays generic so any parent action type can be passed through; toSkipAction does the
 * filtering.
 */
fun <Action : Any> BaseBuilder<EpisodeState.Active, EpisodeState, Action>.startSkipStateMachineForActive(
    getSkipConfigurationUseCase: GetSkipConfigurationUseCase,
    saveSkipConfigurationUseCase: SaveSkipConfigurationUseCase,
    clearSkipConfigurationUseCase: ClearSkipConfigurationUseCase,
    progress: Flow<SkipPlaybackProgress>,
    onSeekTo: suspend (String, Long, Long) -> Boolean,
    onMessage: (String) -> Unit,
) {
    onEnterStartStateMachine(
        {
            createSkipStateMachineFactory(
                getSkipConfigurationUseCase = getSkipConfigurationUseCase,
                saveSkipConfigurationUseCase = saveSkipConfigurationUseCase,
                clearSkipConfigurationUseCase = clearSkipConfigurationUseCase,
                progress = progress,
                onSeekTo = onSeekTo,
                onMessage = onMessage,
                state = this,
            )
        },
        { action -> action.toSkipAction() },
    ) { skipState ->
        // Copy the sub state machine's skip state into the active episode state
        mutate { withSkipState(skipState) }
    }
}
