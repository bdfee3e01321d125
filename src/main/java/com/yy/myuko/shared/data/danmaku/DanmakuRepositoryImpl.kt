/*
 * Serves danmaku lists, sending, deleting, liking and reporting through DanmakuApi, turning
 * DomainError into DanmakuError. A list request falls back to a JSON snapshot in
 * DanmakuSnapshotDao, which cacheEpisodeSnapshot stores per episode and removeCachedByAuthor
 * prunes. Settings are read from and written to configDataStore. Blocked-word changes are written
 * directly; other mutations go through configSync.edit, and the sync engine later reads and
 * rewrites the stored preferences through update.
 */
package com.yy.myuko.shared.data.danmaku

import androidx.datastore.core.DataStore
import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toDomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.config.sync.ClientConfigLocalStore
import com.yy.myuko.shared.data.config.sync.ClientConfigSyncEngineFactory
import com.yy.myuko.shared.data.config.sync.LocalConfigSnapshot
import com.yy.myuko.shared.data.config.sync.LocalWriteDecision
import com.yy.myuko.shared.data.danmaku.api.DanmakuApi
import com.yy.myuko.shared.data.danmaku.mapper.toDomain
import com.yy.myuko.shared.data.danmaku.mapper.toServerValues
import com.yy.myuko.shared.data.danmaku.mapper.toWire
import com.yy.myuko.shared.data.danmaku.mapper.withServerValues
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao
import com.yy.myuko.shared.data.danmaku.model.DanmakuApiItem
import com.yy.myuko.shared.data.danmaku.model.DanmakuPreferences
import com.yy.myuko.shared.data.danmaku.model.DanmakuSnapshotEntity
import com.yy.myuko.shared.data.interaction.model.InteractionOperateRequest
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.danmaku.model.Danmaku
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation
import com.yy.myuko.shared.domain.danmaku.model.SendDanmakuInput
import com.yy.myuko.shared.domain.danmaku.model.applyMutation
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.report.ContentReportResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

/**
 * Danmaku over [DanmakuApi]; the settings live in [configDataStore]. Blocked words stay on this
 * device; other settings changes are marked pendingUpload until the client-config sync engine takes
 * them to the server (this repository is the engine's local store).
 */
class DanmakuRepositoryImpl(
    private val api: DanmakuApi,
    internal val configDataStore: DataStore<DanmakuPreferences>,
    private val snapshotDao: DanmakuSnapshotDao,
    configSyncEngineFactory: ClientConfigSyncEngineFactory,
) : DanmakuRepository, ClientConfigLocalStore {

    /**
     * The engine is created with this repository as its local store, so update below is how it
     * reads and rewrites the stored settings.
     */
    private val configSync = configSyncEngineFactory.create(this)

    /** When the server cannot be reached, a downloaded episode's stored snapshot answers instead. */
    override suspend fun getDanmakuList(episodeKey: EpisodeKey, startMs: Long?, endMs: Long?): Result<List<Danmaku>> =
        api.list(episodeKey.videoId, episodeKey.episodeNum, startMs, endMs).fold(
            { error ->
                val snapshot = snapshotDao.get(episodeKey.videoId, episodeKey.playerCode, episodeKey.episodeNum)
                // Any API failure checks the snapshot. Stored items are filtered to the asked
                // window, with a null start taken as 0 and a null end as Long.MAX_VALUE, so
                // startMs 5000 with endMs null keeps items from 5000 ms on.
                if (snapshot != null) {
                    Result.success(
                        snapshotJson.decodeFromString<List<DanmakuApiItem>>(snapshot.payloadJson)
                            .filter { it.timeMs in (startMs ?: 0L)..(endMs ?: Long.MAX_VALUE) }
                            .map { it.toDomain(episodeKey) },
                    )
                } else {
                    // With no snapshot, the failure is wrapped in an IllegalStateException
                    // carrying the LoadFailed message built from the generic error's message.
                    Result.failure(IllegalStateException(DanmakuError.LoadFailed(error.toGenericError().message).message))
                }
            },
            { data -> Result.success(data.list.map { it.toDomain(episodeKey) }) },
        )

    /**
     * Fetches the whole episode, with both bounds null, and upserts it keyed by video, player code
     * and episode number, stamped with the current time; an API failure becomes a DanmakuError and
     * nothing is stored.
     */
    override suspend fun cacheEpisodeSnapshot(episodeKey: EpisodeKey): Either<DanmakuError, Unit> =
        api.list(episodeKey.videoId, episodeKey.episodeNum, null, null).mapLeft { it.toDanmakuError() }.map { data ->
            snapshotDao.upsert(
                DanmakuSnapshotEntity(
                    videoId = episodeKey.videoId,
                    playerCode = episodeKey.playerCode,
                    episodeNum = episodeKey.episodeNum,
                    payloadJson = snapshotJson.encodeToString(data.list),
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }

    /**
     * The send type is mapped to its wire string; only the new danmaku's id is returned.
     */
    override suspend fun send(input: SendDanmakuInput): Either<DanmakuError, String> =
        api.send(
            videoId = input.episodeKey.videoId,
            episodeNum = input.episodeKey.episodeNum,
            content = input.content,
            timeMs = input.timeMs,
            color = input.color,
            type = input.type.toWire(),
        ).map { it.id }.mapLeft { it.toDanmakuError() }

    /**
     * The data returned by delete is discarded, so success is Unit.
     */
    override suspend fun delete(danmakuId: String): Either<DanmakuError, Unit> =
        api.delete(danmakuId).map { }.mapLeft { it.toDanmakuError() }

    /**
     * Liking goes through the shared interaction endpoint with the danmaku target type and the
     * like action code from the companion object.
     */
    override suspend fun like(danmakuId: String): Either<DanmakuError, Unit> =
        api.operate(InteractionOperateRequest(targetId = danmakuId, targetType = TARGET_TYPE_DANMAKU, actionType = ACTION_LIKE))
            .map { }.mapLeft { it.toDanmakuError() }

    /**
     * The report reply is mapped to the shared ContentReportResult; an API error becomes a
     * DanmakuError.
     */
    override suspend fun report(
        danmakuId: String,
        reasonType: Int,
        detail: String,
        blockUser: Boolean,
    ): Either<DanmakuError, ContentReportResult> =
        api.report(danmakuId, reasonType, detail, blockUser).map { it.toDomain() }.mapLeft { it.toDanmakuError() }

    /**
     * Only snapshots that held the author's items are rewritten. Any decode or write failure stops
     * the loop, leaves the snapshots already rewritten as they are, and returns LoadFailed with
     * the exception's message.
     */
    override suspend fun removeCachedByAuthor(authorId: String): Either<DanmakuError, Unit> =
        Either.catch {
            for (snapshot in snapshotDao.getAll()) {
                val items = snapshotJson.decodeFromString<List<DanmakuApiItem>>(snapshot.payloadJson)
                val kept = items.filterNot { it.userId == authorId }
                if (kept.size != items.size) snapshotDao.upsert(snapshot.copy(payloadJson = snapshotJson.encodeToString(kept)))
            }
        }.mapLeft { DanmakuError.LoadFailed(it.message.orEmpty()) }

    /**
     * Each stored DanmakuPreferences value is handed to DanmakuConfigMappingCollector, which gets
     * this flow as the collector to emit into.
     */
    override fun observeConfig(): Flow<DanmakuConfig> =
        flow { configDataStore.data.collect(DanmakuConfigMappingCollector(this)) }

    /**
     * Blocked words and their on/off switch are written straight to the DataStore and never enter
     * configSync. Every other mutation runs inside configSync.edit, which supplies the ownerKey
     * for persistDanmakuConfigToStore. A failure on either branch becomes ConfigSaveFailed with
     * its message.
     */
    override suspend fun updateConfig(mutation: DanmakuConfigMutation): Either<DanmakuError, Unit> =
        when (mutation) {
            is DanmakuConfigMutation.SetBlockedWords, is DanmakuConfigMutation.SetBlockedWordsEnabled ->
                Either.catch { configDataStore.updateData { applyLocalBlockedWordsMutation(it, mutation) }; Unit }
            else -> configSync.edit { ownerKey ->
                Either.catch { persistDanmakuConfigToStore({ it.applyMutation(mutation) }, ownerKey) }
            }
        }.mapLeft { DanmakuError.ConfigSaveFailed(it.message.orEmpty()) }

    /**
     * Runs the engine's sync; Unauthorized becomes UserNotLoggedIn and any other error becomes
     * Generic.
     */
    override suspend fun syncConfig(): Either<DanmakuError, Unit> =
        configSync.sync().mapLeft { it.toDanmakuError() }

    /** The engine's view of the settings: their server values (blocked words are this device's own). */
    override suspend fun update(transform: suspend (LocalConfigSnapshot) -> LocalWriteDecision): Either<DomainError, Unit> =
        Either.catch {
            // The whole read, decide and write runs inside one updateData, so transform sees the
            // current stored value and its decision is written against that same value.
            configDataStore.updateData { current ->
                val snapshot = LocalConfigSnapshot(current.toDomain().toServerValues(), current.pendingUpload, current.pendingUploadOwner)
                // Keep returns the stored value unchanged. ClearDirty clears only pendingUpload
                // and leaves pendingUploadOwner as it is. ApplyRemote merges the given server
                // values into the stored preferences.
                when (val decision = transform(snapshot)) {
                    LocalWriteDecision.Keep -> current
                    LocalWriteDecision.ClearDirty -> current.copy(pendingUpload = false)
                    is LocalWriteDecision.ApplyRemote -> current.withServerValues(decision.values)
                }
            }
            // Makes the caught result Unit rather than the updated preferences.
            Unit
        }.mapLeft { it.toDomainError() }

    /**
     * Only Unauthorized becomes UserNotLoggedIn; any other error is kept as a GenericError inside
     * Generic.
     */
    private fun DomainError.toDanmakuError(): DanmakuError =
        if (this == DomainError.Network.Unauthorized) DanmakuError.UserNotLoggedIn else DanmakuError.Generic(toGenericError())

    private companion object {
        // Unknown keys are ignored, so a stored snapshot that holds fields DanmakuApiItem lacks
        // still decodes.
        val snapshotJson = Json { ignoreUnknownKeys = true }
        // Codes sent to interaction/operate when a danmaku is liked.
        const val TARGET_TYPE_DANMAKU = 2
        const val ACTION_LIKE = 1
    }
}
