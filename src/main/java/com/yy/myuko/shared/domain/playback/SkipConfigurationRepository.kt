/*
 * Every call is keyed by video id and reports failure as the general DomainError.
 */
package com.yy.myuko.shared.domain.playback

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

/** 按视频读写跳过片头片尾配置；未保存过的视频读到 null。 */
interface SkipConfigurationRepository {
    suspend fun save(videoId: String, configuration: SkipConfiguration): Either<DomainError, Unit>

    /**
     * Right(null) is the unsaved case, which is distinct from a Left read failure.
     */
    suspend fun get(videoId: String): Either<DomainError, SkipConfiguration?>

    suspend fun clear(videoId: String): Either<DomainError, Unit>
}
