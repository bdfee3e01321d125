package com.yy.myuko.business.videodownload.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the download tables: video_task, video_part and the two
 * media_snapshot_export tables. [VideoDownloadDao_Impl] implements it.
 */
@Dao
interface VideoDownloadDao {
    /**
     * REPLACE: a task with the same vid is deleted and this row is written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: VideoTaskEntity)

    /**
     * IGNORE: when the vid already exists, the stored task stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTaskIgnore(task: VideoTaskEntity)

    /** Returns the row id the part was stored under. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPart(part: VideoPartEntity): Long

    /** Returns -1 when a part with the same id already exists. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPartIgnore(part: VideoPartEntity): Long

    /**
     * Matches the row by its primary key (vid); the other fields of task are not compared.
     */
    @Delete
    suspend fun deleteTask(task: VideoTaskEntity)

    /**
     * Matches by the part's id alone.
     */
    @Delete
    suspend fun deletePart(part: VideoPartEntity)

    /** Empties both media snapshot export tables. */
    @Transaction
    suspend fun clearMediaSnapshotExport() {
        // Parts first, then tasks; the transaction makes both deletes happen or neither.
        deleteAllMediaSnapshotExportParts()
        deleteAllMediaSnapshotExportTasks()
    }

    /** Replaces the task imported under [legacyVid] with [task]. */
    @Transaction
    suspend fun replaceLegacyTask(legacyVid: Long, task: VideoTaskEntity) {
        // Delete before insert: when task.vid differs from legacyVid the old row is gone rather
        // than kept beside the new one, and a failed insert rolls the delete back.
        deleteTaskByVid(legacyVid)
        insertTask(task)
    }

    /**
     * Touches video_task only.
     */
    @Query("DELETE FROM video_task WHERE vid = :vid")
    suspend fun deleteTaskByVid(vid: Long)

    @Query("DELETE FROM media_snapshot_export_part")
    suspend fun deleteAllMediaSnapshotExportParts()

    @Query("DELETE FROM media_snapshot_export_task")
    suspend fun deleteAllMediaSnapshotExportTasks()

    /**
     * Parameters are bound by name, so their order in the signature does not matter to the SQL.
     */
    @Query("UPDATE video_task SET totalSizeBytes = :size WHERE vid = :vid")
    suspend fun updateTaskSize(size: Long, vid: Long)

    @Query("UPDATE video_task SET lastAccessedAt = :ts WHERE vid = :vid")
    suspend fun updateLastAccessed(ts: Long, vid: Long)

    /**
     * Changes only status and updatedAt; progress and the checkpoint columns keep their values.
     */
    @Query("UPDATE video_part SET status = :status, updatedAt = :updatedAtMs WHERE id = :partId")
    suspend fun updateStatus(partId: Long, status: String, updatedAtMs: Long)

    @Query(
        "UPDATE video_part SET progress = :progress, downloadedBytes = :downloadedBytes, totalBytes = :totalBytes, " +
            "hlsSegmentIndex = :hlsSegmentIndex, updatedAt = :updatedAtMs WHERE id = :partId"
    )
    /**
     * Writes all five progress columns in one statement, so a reader never sees bytes from one
     * update beside a segment index from another.
     */
    suspend fun updateProgress(
        partId: Long,
        progress: Float,
        downloadedBytes: Long,
        totalBytes: Long,
        hlsSegmentIndex: Int,
        updatedAtMs: Long,
    )

    @Query(
        """
        UPDATE video_part
        SET sourceFingerprint = :fingerprint,
            protocolType = :protocolType,
            mediaFileExt = :mediaFileExt,
            hlsSegmentCount = :hlsSegmentCount,
            updatedAt = :updatedAtMs
        WHERE id = :partId
        """
    )
    /**
     * Unlike updateProtocolInfo, this also records sourceFingerprint; a null argument clears the
     * stored value.
     */
    suspend fun updateSourceInspection(
        partId: Long,
        fingerprint: String?,
        protocolType: String?,
        mediaFileExt: String?,
        hlsSegmentCount: Int,
        updatedAtMs: Long,
    )

    @Query(
        "UPDATE video_part SET protocolType = :protocolType, mediaFileExt = :mediaFileExt, " +
            "hlsSegmentCount = :hlsSegmentCount, updatedAt = :updatedAtMs WHERE id = :partId"
    )
    /**
     * Leaves sourceFingerprint as it is.
     */
    suspend fun updateProtocolInfo(
        partId: Long,
        protocolType: String?,
        mediaFileExt: String?,
        hlsSegmentCount: Int,
        updatedAtMs: Long,
    )

    /** Marks the part FAILED and counts one more retry. */
    @Query(
        "UPDATE video_part SET status = 'FAILED', errorMessage = :errorMessage, retryCount = retryCount + 1, " +
            "updatedAt = :updatedAtMs WHERE id = :partId"
    )
    /**
     * retryCount is raised in SQL, so the caller need not read it first: a stored 2 becomes 3.
     */
    suspend fun updateFailure(partId: Long, errorMessage: String?, updatedAtMs: Long)

    /** Points the part at a new source and drops its checkpoint, back to QUEUED. */
    @Query(
        """
        UPDATE video_part
        SET sourceUrl = :sourceUrl,
            headersJson = :headersJson,
            sourceFingerprint = :sourceFingerprint,
            protocolType = NULL,
            mediaFileExt = NULL,
            status = 'QUEUED',
            progress = 0,
            downloadedBytes = 0,
            totalBytes = 0,
            hlsSegmentIndex = 0,
            hlsSegmentCount = 0,
            retryCount = 0,
            errorMessage = NULL,
            updatedAt = :updatedAtMs
        WHERE id = :partId
        """
    )
    /**
     * Besides the checkpoint, this zeroes retryCount and nulls protocolType and mediaFileExt: a
     * part at retryCount 3 with 40% progress comes back at 0 and 0.
     */
    suspend fun prepareRetryFromBeginning(
        partId: Long,
        sourceUrl: String,
        headersJson: String?,
        sourceFingerprint: String?,
        updatedAtMs: Long,
    )

    /** Points the part at a new source of the same content, keeping its checkpoint, back to QUEUED. */
    @Query(
        """
        UPDATE video_part
        SET sourceUrl = :sourceUrl,
            headersJson = :headersJson,
            sourceFingerprint = :sourceFingerprint,
            protocolType = :protocolType,
            mediaFileExt = :mediaFileExt,
            hlsSegmentCount = :hlsSegmentCount,
            status = 'QUEUED',
            errorMessage = NULL,
            updatedAt = :updatedAtMs
        WHERE id = :partId
        """
    )
    /**
     * Unlike prepareRetryFromBeginning, this keeps progress, the byte counts, hlsSegmentIndex and
     * retryCount, and it requires a non-null fingerprint and protocol type.
     */
    suspend fun prepareRetryPreservingCheckpoint(
        partId: Long,
        sourceUrl: String,
        headersJson: String?,
        sourceFingerprint: String,
        protocolType: String,
        mediaFileExt: String?,
        hlsSegmentCount: Int,
        updatedAtMs: Long,
    )

    /** Tasks with their parts, most recently accessed first; emits again on every change. */
    @Transaction
    @Query("SELECT * FROM video_task ORDER BY lastAccessedAt DESC")
    fun observeAllTasks(): Flow<List<VideoTaskWithParts>>

    /**
     * Null when no task has this vid.
     */
    @Query("SELECT * FROM video_task WHERE vid = :vid")
    suspend fun getTask(vid: Long): VideoTaskEntity?

    @Query("SELECT * FROM video_part WHERE vid = :vid")
    suspend fun getPartsForTask(vid: Long): List<VideoPartEntity>

    /**
     * Null when no part has this id.
     */
    @Query("SELECT * FROM video_part WHERE id = :id")
    suspend fun getPart(id: Long): VideoPartEntity?

    @Query("SELECT * FROM video_part WHERE status = 'COMPLETED'")
    suspend fun listCompletedParts(): List<VideoPartEntity>

    /**
     * Every part's path, whatever its status.
     */
    @Query("SELECT localPath FROM video_part")
    suspend fun listAllLocalPaths(): List<String>

    @Query("SELECT vid FROM video_task")
    suspend fun listAllTaskVids(): List<Long>

    /**
     * localOnly is stored as an integer, so 0 selects tasks whose flag is false; only rows that
     * have a legacyVid are returned.
     */
    @Query("SELECT legacyVid, vid FROM video_task WHERE legacyVid IS NOT NULL AND localOnly = 0")
    suspend fun listMappedLegacyVids(): List<LegacyVidProjection>

    @Query("SELECT * FROM media_snapshot_export_part")
    suspend fun listMediaSnapshotExportParts(): List<MediaSnapshotExportPartEntity>

    @Query("SELECT * FROM media_snapshot_export_task")
    suspend fun listMediaSnapshotExportTasks(): List<MediaSnapshotExportTaskEntity>
}
