/*
 * Suspend contract for resolving playback of one episode, identified by source id, video id and
 * episode number. getQualities lists the available qualities, while sign and exchange both take a
 * quality plus nonce, timestamp and signature strings. Failures arrive as PlaybackError on the
 * left of an Either.
 */
package com.yy.myuko.shared.domain.playback;

import arrow.core.Either;

import com.yy.myuko.shared.domain.playback.error.PlaybackError;
import com.yy.myuko.shared.domain.playback.model.ExchangeResult;
import com.yy.myuko.shared.domain.playback.model.QualityListResult;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonElement;

public interface PlaybackResolveRepository {
    Object exchange(String sourceId, String videoId, int episodeNum, String quality, String nonce, String timestamp, String signature, Continuation<? super Either<? extends PlaybackError, ? extends ExchangeResult>> continuation);

    Object getQualities(String sourceId, String videoId, int episodeNum, Continuation<? super Either<? extends PlaybackError, QualityListResult>> continuation);

    /**
     * Unlike exchange, success here is raw JSON rather than a typed result.
     */
    Object sign(String sourceId, String videoId, int episodeNum, String quality, String nonce, String timestamp, String signature, Continuation<? super Either<? extends PlaybackError, ? extends JsonElement>> continuation);
}
