/*
 * Saves, reads and clears per-video skip settings in PlayerDataStore, converting between the
 * domain SkipConfiguration and its data form. Each call runs in safeDbCall, and its DomainError
 * result is returned without remapping.
 */
package com.yy.myuko.shared.data.player

import arrow.core.Either

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.core.BaseDao
import com.yy.myuko.shared.data.player.local.PlayerDataStore
import com.yy.myuko.shared.data.player.model.toData
import com.yy.myuko.shared.data.player.model.toDomain
import com.yy.myuko.shared.domain.playback.SkipConfigurationRepository
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

import kotlinx.coroutines.flow.first

class SkipConfigurationRepositoryImpl(
    private val playerDataStore: PlayerDataStore,
) : SkipConfigurationRepository, BaseDao {
    override suspend fun save(videoId: String, configuration: SkipConfiguration): Either<DomainError, Unit> {
        return safeDbCall {
            // The domain model is converted with toData() before it reaches the store.
            playerDataStore.saveSkipConfiguration(videoId, configuration.toData())
        }
    }

    override suspend fun get(videoId: String): Either<DomainError, SkipConfiguration?> {
        return safeDbCall {
            playerDataStore.data.first().skipConfigurations[videoId]?.toDomain()
        }
    }

    override suspend fun clear(videoId: String): Either<DomainError, Unit> {
        return safeDbCall {
            playerDataStore.clearSkipConfiguration(videoId)
        }
    }
}
