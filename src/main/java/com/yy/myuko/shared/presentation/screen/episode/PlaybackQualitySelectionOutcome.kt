/*
 * Models each result of a playback quality selection as one sealed type, so a when over it can
 * cover every case. Only Success carries a new playable, with its quality index and label; the
 * other variants carry a flag, a resume position, a login retry or a message instead.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.player.Playable

sealed interface PlaybackQualitySelectionOutcome {
    /**
     * Every variant overrides this, so code holding any outcome can read the originating request
     * without first matching on the variant.
     */
    val request: PlaybackQualitySelectionRequest
    /**
     * resumeAt defaults to null, so a Success built without it carries no resume position.
     */
    data class Success(
        override val request: PlaybackQualitySelectionRequest,
        val newPlayable: Playable,
        val newQualityIndex: Int,
        val qualityLabel: String,
        val resolvedRemotely: Boolean,
        val resumeAt: Long? = null,
    ) : PlaybackQualitySelectionOutcome

    data class VipRequired(
        override val request: PlaybackQualitySelectionRequest,
        val resolvedRemotely: Boolean,
    ) : PlaybackQualitySelectionOutcome

    data class AdRequired(
        override val request: PlaybackQualitySelectionRequest,
        val resumeAt: Long? = null,
    ) : PlaybackQualitySelectionOutcome {
        private val resolvedRemotely = true
    }

    data class LoginRequired(
        override val request: PlaybackQualitySelectionRequest,
        val retry: PlaybackLoginRetry,
    ) : PlaybackQualitySelectionOutcome {
        private val resolvedRemotely = true
    }

    data class EmptyPlayable(
        override val request: PlaybackQualitySelectionRequest,
        val message: String,
    ) : PlaybackQualitySelectionOutcome {
        private val resolvedRemotely = true
    }

    data class Failure(
        override val request: PlaybackQualitySelectionRequest,
        val message: String,
    ) : PlaybackQualitySelectionOutcome
}
