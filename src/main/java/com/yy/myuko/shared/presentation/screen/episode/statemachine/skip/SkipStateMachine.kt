/*
 * Runs the skip-intro/outro logic for an episode as a sub state machine while the episode is
 * Active. It is built from the Active snapshot's video id and skip state, gets only
 * update-skip-configuration actions, and copies every skip state it produces back into the Active
 * episode state. Inside, the skip settings are loaded once, updates are saved or cleared before
 * the state changes, and each playback progress sample is checked against the effective settings
 * to decide whether to seek. The state records which skips already happened for the current
 * episode tag and playback generation.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip

import com.freeletics.flowredux2.BaseBuilder
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.State
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.domain.playback.model.SkipPlaybackDecision
import com.yy.myuko.shared.domain.playback.usecase.ClearSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.GetSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.SaveSkipConfigurationUseCase
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate
import kotlinx.coroutines.flow.Flow

/**
 * Only UpdateSkipConfiguration is turned into a SkipAction, carrying its update unchanged; any
 * other action maps to null.
 */
private fun Any.toSkipAction(): SkipAction? =
    (this as? EpisodeAction.UpdateSkipConfiguration)?.let { action ->
        SkipAction.UpdateConfiguration(action.update)
    }

/**
 * The video id and starting skip state come from the snapshot taken when this is called, so the
 * sub machine begins from the skip state the Active episode held at that moment.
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

fun <Action : Any> BaseBuilder<EpisodeState.Active, EpisodeState, Action>.startSkipStateMachineForActive(
    getSkipConfigurationUseCase: GetSkipConfigurationUseCase,
    saveSkipConfigurationUseCase: SaveSkipConfigurationUseCase,
    clearSkipConfigurationUseCase: ClearSkipConfigurationUseCase,
    progress: Flow<SkipPlaybackProgress>,
    onSeekTo: suspend (String, Long, Long) -> Boolean,
    onMessage: (String) -> Unit,
) {
    // The first lambda builds the sub machine from the Active state, the second maps episode
    // actions to skip actions, and the trailing block handles each skip state the sub machine
    // emits.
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

/**
 * Skip intro/outro for one video: loads its skip settings, applies and stores changes, and while a
 * setting is on seeks past the intro and the outro once per episode and playback generation.
 */
internal class SkipStateMachine(
    private val videoId: String,
    private val getSkipConfigurationUseCase: GetSkipConfigurationUseCase,
    private val saveSkipConfigurationUseCase: SaveSkipConfigurationUseCase,
    private val clearSkipConfigurationUseCase: ClearSkipConfigurationUseCase,
    private val progress: Flow<SkipPlaybackProgress>,
    private val onSeekTo: suspend (String, Long, Long) -> Boolean,
    private val onMessage: (String) -> Unit,
    private val initialState: SkipPlaybackState,
) : FlowReduxStateMachineFactory<SkipPlaybackState, SkipAction>() {

    init {
        spec {
            initializeWith { initialState }
            inState<SkipPlaybackState> {
                // Loading runs only while isLoaded is false, so a state that arrives already
                // loaded is not fetched again.
                condition({ !it.isLoaded }) {
                    onEnter {
                        getSkipConfigurationUseCase(videoId).fold(
                            { error ->
                                onMessage(error.message)
                                // A failed load still marks the state loaded and keeps the
                                // configuration it already had; otherwise update actions would
                                // keep being ignored and decide would never allow a seek.
                                mutate { copy(isLoaded = true) }
                            },
                            { configuration -> mutate { withConfiguration(configuration).copy(isLoaded = true) } },
                        )
                    }
                }
                on<SkipAction.UpdateConfiguration>(ExecutionPolicy.Ordered) { action ->
                    if (!snapshot.isLoaded) return@on noChange()
                    // The update is applied to the stored configuration, not the effective one, so
                    // an invalid range the user entered stays editable.
                    val next = snapshot.configuration.updatedWith(action.update)
                    // A setting back at the defaults is forgotten rather than stored.
                    val stored = if (next == SkipConfiguration.Default) {
                        // The state changes only after the clear or save result is known, so it
                        // never shows a setting that was not persisted.
                        clearSkipConfigurationUseCase(videoId)
                    } else {
                        saveSkipConfigurationUseCase(videoId, next)
                    }
                    // On failure the message is shown and the previous configuration stays; on
                    // success withConfiguration also raises the revision and recomputes the
                    // effective settings.
                    stored.fold(
                        { error ->
                            onMessage(error.message)
                            noChange()
                        },
                        { mutate { withConfiguration(next) } },
                    )
                }
                // Samples are read one at a time while this state machine is in its state, each
                // judged against the latest snapshot.
                collectWhileInState(progress) { sample ->
                    val current = snapshot
                    val decision = current.decide(sample)
                    val target = when (decision) {
                        is SkipPlaybackDecision.SkipIntro -> decision.targetPositionMillis
                        is SkipPlaybackDecision.SkipOutro -> decision.targetPositionMillis
                        else -> null
                    }
                    // If the seek is refused, nothing changes, including the skipped flags and the
                    // episode tag, so a later sample still inside the range tries the seek again.
                    if (target != null && !onSeekTo(sample.episodeTag, sample.playbackGeneration, target)) {
                        return@collectWhileInState noChange()
                    }
                    mutate {
                        // A new episode or playback generation starts with nothing skipped.
                        val base = if (currentEpisodeTag != sample.episodeTag || currentPlaybackGeneration != sample.playbackGeneration) {
                            copy(
                                currentEpisodeTag = sample.episodeTag,
                                currentPlaybackGeneration = sample.playbackGeneration,
                                hasSkippedIntro = false,
                                hasSkippedOutro = false,
                            )
                        } else {
                            this
                        }
                        // The flag is set on the possibly reset base, so a skip made in the first
                        // sample of a new generation is still recorded.
                        when (decision) {
                            is SkipPlaybackDecision.SkipIntro -> base.copy(hasSkippedIntro = true)
                            is SkipPlaybackDecision.SkipOutro -> base.copy(hasSkippedOutro = true)
                            else -> base
                        }
                    }
                }
            }
        }
    }
}

/** An invalid setting is kept as entered but not acted on: the defaults (skipping off) apply instead. */
private fun SkipPlaybackState.withConfiguration(configuration: SkipConfiguration): SkipPlaybackState =
    copy(
        configuration = configuration,
        configurationRevision = configurationRevision + 1,
        effectiveConfiguration = if (configuration.hasValidRanges) configuration else SkipConfiguration.Default,
    )

/**
 * Each update kind replaces only its own fields; any other kind leaves the configuration as it
 * was.
 */
private fun SkipConfiguration.updatedWith(update: SkipConfigurationUpdate): SkipConfiguration =
    when (update) {
        is SkipConfigurationUpdate.Enabled -> copy(isEnabled = update.isEnabled)
        is SkipConfigurationUpdate.IntroRange -> copy(introStartSeconds = update.startSeconds, introEndSeconds = update.endSeconds)
        is SkipConfigurationUpdate.OutroRange ->
            copy(outroStartSecondsBeforeEnd = update.startSecondsBeforeEnd, outroEndSecondsBeforeEnd = update.endSecondsBeforeEnd)
        else -> this
    }

/** Inside the intro, seek to its end; inside the outro, to its end; each once per episode and generation. */
private fun SkipPlaybackState.decide(sample: SkipPlaybackProgress): SkipPlaybackDecision {
    // The effective configuration is used, so an invalid stored setting falls back to the
    // defaults, which never seek.
    val config = effectiveConfiguration
    // A zero or negative duration stops all skipping, since the outro bounds are measured back
    // from it.
    if (!isLoaded || !config.isEnabled || sample.durationMillis <= 0) return SkipPlaybackDecision.None.INSTANCE
    // The skipped flags count only for the same episode tag and generation, so a new run may skip
    // again before mutate resets them.
    val sameRun = currentEpisodeTag == sample.episodeTag && currentPlaybackGeneration == sample.playbackGeneration
    val introEnd = config.introEndSeconds * 1000L
    // The range is half-open: with intro 5 to 90 seconds, positions 5000 to 89999 ms seek to
    // 90000, while 4999 and 90000 do not.
    if (!(sameRun && hasSkippedIntro) && sample.positionMillis in config.introStartSeconds * 1000L until introEnd) {
        return SkipPlaybackDecision.SkipIntro(introEnd)
    }
    // With a 1,440,000 ms duration, outro start 90 and end 0 seconds before end give 1,350,000 to
    // 1,440,000, so the seek goes to the very end.
    val outroStart = sample.durationMillis - config.outroStartSecondsBeforeEnd * 1000L
    val outroEnd = sample.durationMillis - config.outroEndSecondsBeforeEnd * 1000L
    // The start must come before the end, meaning the start offset must be larger than the end
    // offset; the intro is checked first, so overlapping ranges pick the intro.
    if (!(sameRun && hasSkippedOutro) && outroStart < outroEnd && sample.positionMillis in outroStart until outroEnd) {
        return SkipPlaybackDecision.SkipOutro(outroEnd)
    }
    return SkipPlaybackDecision.None.INSTANCE
}
