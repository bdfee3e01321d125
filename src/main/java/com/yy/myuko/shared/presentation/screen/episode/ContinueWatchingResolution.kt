/*
 * Models the continue-watching flow as resolving, waiting on a user prompt, or completed.
 */
package com.yy.myuko.shared.presentation.screen.episode

sealed interface ContinueWatchingResolution {
    data object Resolving : ContinueWatchingResolution

    data class AwaitingDecision(
        val prompt: ContinueWatchingPrompt,
    ) : ContinueWatchingResolution

    data object Completed : ContinueWatchingResolution
}
