/*
 * Exercises VideoDownloadDao on an in-memory Room database. It covers loading tasks with their
 * parts, counting failures, resetting a part for a retry from the beginning, and deleting a part.
 * A fresh database per test instance keeps rows from leaking between tests, and tearDown closes
 * it.
 */
package com.yy.myuko.business.videodownload.persistence

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The download tables the engine keeps its checkpoints in. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoDownloadDatabase::class.java).build()
    private val dao = db.videoDownloadDao()

    @After
    fun tearDown() = db.close()

    /**
     * The fixture is a mid-download checkpoint, at segment 2 of 4 and 10 of 20 bytes, so a reset
     * is visible when these fields drop to zero.
     */
    private fun part(vid: Long) = VideoPartEntity(
        vid = vid, playerCode = "p", sourceUrl = "u", localPath = "/d", protocolType = "hls", mediaFileExt = null,
        status = "DOWNLOADING", progress = 0.5f, downloadedBytes = 10, totalBytes = 20, hlsSegmentIndex = 2,
        hlsSegmentCount = 4, retryCount = 0, errorMessage = null, updatedAt = 1, quality = "hd", episodeNum = 1,
        headersJson = null, sourceFingerprint = "f",
    )

    @Test
    fun tasksComeWithTheirPartsAndFailuresCountRetries() = runBlocking {
        // The two tasks differ in vid and in the fifth argument, and they are expected back with
        // vid 2 first.
        dao.insertTask(VideoTaskEntity(1, "c", null, 0, 5, 0))
        dao.insertTask(VideoTaskEntity(2, "c", null, 0, 9, 0))
        val id = dao.insertPart(part(1))
        // A second part for the same vid, so task 1 is expected to carry two parts.
        dao.insertPart(part(1))

        val tasks = dao.observeAllTasks().first()
        assertEquals(listOf(2L, 1L), tasks.map { it.task.vid })
        assertEquals(2, tasks.last().parts.size)

        // Two failures raise retryCount from 0 to 2 and set FAILED. The second call's null message
        // replaces "boom".
        dao.updateFailure(id, "boom", 7)
        dao.updateFailure(id, null, 8)
        val failed = dao.getPart(id)!!
        assertEquals(listOf("FAILED", "2", null), listOf(failed.status, failed.retryCount.toString(), failed.errorMessage))
    }

    @Test
    fun retryFromBeginningDropsTheCheckpoint() = runBlocking {
        val id = dao.insertPart(part(1))
        // The reset writes the new URL u2, sets QUEUED, zeroes bytes and segment index, and clears
        // protocolType so it is detected again.
        dao.prepareRetryFromBeginning(id, "u2", null, "g", 9)
        val reset = dao.getPart(id)!!
        assertEquals(listOf("u2", "QUEUED", "0", "0"), listOf(reset.sourceUrl, reset.status, reset.downloadedBytes.toString(), reset.hlsSegmentIndex.toString()))
        assertNull(reset.protocolType)

        // Deletes using the entity read back, which carries the generated id.
        dao.deletePart(reset)
        assertNull(dao.getPart(id))
    }
}
