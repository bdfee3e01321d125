/*
 * Keeps client config edits in a local store, uploads them to the server in the background, and
 * pulls remote configs without overwriting unsent local changes. Each edit gets a new revision
 * under a mutex. A successful transform schedules a debounced upload, and a failed one rolls the
 * revision back. sync compares the revisions captured before its network call with the current
 * ones to decide whether remote values may replace local data. An upload clears the store's
 * pending flag only if no newer edit has begun since.
 */
package com.yy.myuko.shared.data.config.sync

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.shared.data.config.api.ClientConfigApi
import com.yy.myuko.shared.data.config.model.ClientConfigBatchSetRequest
import com.yy.myuko.shared.data.config.model.ClientConfigSetRequest
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update
import kotlinx.atomicfu.updateAndGet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClientConfigSyncEngine(
    private val api: ClientConfigApi,
    private val store: ClientConfigLocalStore,
    private val currentOwnerKey: () -> String,
    uploadDispatcher: CoroutineDispatcher,
) {
    private var uploadJob: Job? = null
    private val uploadScope = CoroutineScope(SupervisorJob() + uploadDispatcher)
    private val uploadJobMutex = Mutex()
    private val editMutex = Mutex()
    /**
     * Revision of the newest local edit; it only moves backwards through rollbackEdit.
     */
    private val localEditRevision = atomic(0L)
    /**
     * Highest revision confirmed by a successful upload; it only grows.
     */
    private val lastUploadedRevision = atomic(0L)

    suspend fun <E : Any> edit(
        transform: suspend (ownerKey: String) -> Either<E, Map<String, String>>,
    ): Either<E, Unit> = editMutex.withLock {
        // The revision is bumped before the transform runs, so a sync already in flight sees a
        // change and keeps local data.
        val edit = beginEdit()
        transform(edit.ownerKey).fold(
            ifLeft = {
                rollbackEdit(edit)
                it.left()
            },
            ifRight = { configs ->
                scheduleUpload(configs, edit)
                Unit.right()
            },
        )
    }

    suspend fun sync(): Either<DomainError, Unit> = either {
        // Captured before the network call, so edits or uploads that happen during the request can
        // be detected afterwards.
        val revisionAtRequest = localEditRevision.value
        val uploadedRevisionAtRequest = lastUploadedRevision.value
        val ownerAtRequest = currentOwnerKey()
        val remote = api.resolve().bind().configs
        // Pending local edits whose upload is no longer running get re-uploaded after the store update.
        var replay: ReplayDescriptor? = null
        store.update { snapshot ->
            val ownerKey = currentOwnerKey()
            // The owner changed while the request ran, so the remote values are not written.
            if (ownerKey != ownerAtRequest) return@update LocalWriteDecision.Keep
            val currentRevision = localEditRevision.value
            val hasPendingUpload = snapshot.pendingUpload &&
                snapshot.pendingUploadOwner == ownerKey
            when {
                // Remote values win only if nothing changed locally since the request was made.
                currentRevision == revisionAtRequest &&
                    lastUploadedRevision.value == uploadedRevisionAtRequest &&
                    !hasPendingUpload ->
                    LocalWriteDecision.ApplyRemote(remote)
                // A pending upload with no active job is replayed from the stored values under the
                // current revision.
                hasPendingUpload && uploadJob?.isActive != true -> {
                    replay = ReplayDescriptor(
                        values = snapshot.values,
                        revision = currentRevision,
                        ownerKey = snapshot.pendingUploadOwner,
                    )
                    LocalWriteDecision.Keep
                }
                else -> LocalWriteDecision.Keep
            }
        }.bind()
        // Scheduled only after the store update has been bound, so a failed update never triggers
        // a replay.
        replay?.let { scheduleUpload(it.values, PendingEdit(it.revision, it.ownerKey)) }
    }

    private fun beginEdit(): PendingEdit =
        PendingEdit(revision = nextRevision(), ownerKey = currentOwnerKey())

    private fun rollbackEdit(edit: PendingEdit) {
        // Undoes the bump only if no other edit has moved the revision since; for example, 1000
        // becomes 999.
        localEditRevision.compareAndSet(edit.revision, edit.revision - 1)
    }

    private suspend fun scheduleUpload(values: Map<String, String>, edit: PendingEdit) {
        val configs = values.map { (key, value) ->
            ClientConfigSetRequest(key = key, value = value)
        }
        // Null when the owner key is not numeric.
        val ownerUid = edit.ownerKey.toLongOrNull()
        uploadJobMutex.withLock {
            // A newer edit has already begun; its own upload will carry the newer state.
            if (edit.revision < localEditRevision.value) return@withLock
            // Cancelling the previous job plus the 300 ms delay means a burst of edits sends only
            // the last one.
            uploadJob?.cancel()
            uploadJob = uploadScope.launch {
                delay(300)
                var retries = 0
                var succeeded = false
                // At most three attempts, stopping if the owner changes. Failures wait 1 s, then 2
                // s, and there is no wait after the third.
                while (retries < 3 && currentOwnerKey() == edit.ownerKey) {
                    val result = api.batchSet(
                        request = ClientConfigBatchSetRequest(
                            configs = configs,
                            uid = ownerUid,
                            clientUpdatedAt = edit.revision,
                        ),
                    )
                    val error = result.leftOrNull()
                    if (error == null) {
                        // A reply without success ends the loop with no retry.
                        succeeded = result.getOrNull()?.success == true
                        break
                    }
                    if (!error.isRetryableUpload()) break
                    retries++
                    if (retries < 3) delay(retries * 1000L)
                }
                if (succeeded) {
                    lastUploadedRevision.update { previous ->
                        if (edit.revision > previous) edit.revision else previous
                    }
                    store.update { snapshot ->
                        if (localEditRevision.value == edit.revision && snapshot.pendingUpload) {
                            LocalWriteDecision.ClearDirty
                        } else {
                            LocalWriteDecision.Keep
                        }
                    }
                }
            }
        }
    }

    /**
     * Strictly increasing even if the clock goes back; for example, current 5000 and now 4990 give
     * 5001.
     */
    private fun nextRevision(): Long = localEditRevision.updateAndGet { current ->
        maxOf(currentTimeMillis(), current + 1)
    }

    /**
     * Only connection, timeout, DNS and 5xx errors are retried; 4xx errors end the loop at once.
     */
    private fun DomainError.isRetryableUpload(): Boolean =
        this is DomainError.Network.NoConnection ||
            this is DomainError.Network.Timeout ||
            this is DomainError.Network.DNS ||
            (this is DomainError.Network.Http && code in 500..599)

    data class PendingEdit(
        val revision: Long,
        val ownerKey: String,
    )

    /**
     * Values, revision and owner captured inside the store update for re-upload.
     */
    data class ReplayDescriptor(
        val values: Map<String, String>,
        val revision: Long,
        val ownerKey: String,
    )
}
