/*
 * Drives VideoDownloadManager end to end. The pieces are an embedded Ktor server serving a
 * three-segment HLS playlist, an in-memory Room database and AES media crypto. The handler for
 * segment 2 waits on lastSegmentGate, so the download stalls after two segments. The test polls
 * the stored checkpoint, pauses, opens the gate, resumes and polls again until the part is
 * COMPLETED. Per-segment fetch counters then prove segments 0 and 1 were not fetched again. The
 * final checks cover byte totals, the playlist on disk and the encrypted segment size.
 */
package com.yy.myuko.business.videodownload

import androidx.room.Room
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDatabase
import com.yy.myuko.business.videodownload.protocol.FileDownloadHandler
import com.yy.myuko.business.videodownload.protocol.HlsDownloadHandler
import com.yy.myuko.business.videodownload.protocol.ProtocolDetector
import com.yy.myuko.business.videodownload.source.SourceResolver
import com.yy.myuko.feature.mediacrypto.AesMediaCrypto
import com.yy.myuko.feature.storagemanager.StorageManager
import io.ktor.client.HttpClient
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The download engine's checkpoint (as the app drives it: DownloadFlowTest): an HLS episode
 * paused mid-way resumes from its checkpoint without fetching its segments again.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadManagerTest {
    /**
     * Segment i holds 1000 + i bytes, so the sizes are 1000, 1001 and 1002 (3003 in total), each
     * with different contents.
     */
    private val segments = List(3) { i -> ByteArray(1000 + i) { (it * 7 + i).toByte() } }
    /**
     * One counter per segment index. They are atomic because the server handlers run on threads
     * other than the test's.
     */
    private val fetches = AtomicIntegerArray(3)
    /**
     * Held shut until after the pause, so segment 2 cannot finish before the checkpoint at index 2
     * has been seen.
     */
    private val lastSegmentGate = CompletableDeferred<Unit>()
    private val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
        routing {
            get("/v/index.m3u8") {
                // The playlist lists seg0.ts to seg2.ts as relative URIs, and EXT-X-ENDLIST marks
                // it as complete.
                call.respondText(
                    "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" +
                        segments.indices.joinToString("") { "#EXTINF:4.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n",
                )
            }
            get("/v/seg{i}.ts") {
                // The {i} path parameter carries the index, so seg1.ts gives 1.
                val i = call.parameters["i"]!!.toInt()
                // Counted before the gate, so a request that is still blocked is already counted.
                fetches.incrementAndGet(i)
                if (i == 2) lastSegmentGate.await()
                call.respondBytes(segments[i])
            }
        }
    }.start()
    /**
     * SupervisorJob keeps one failing download from cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoDownloadDatabase::class.java).build()

    @After
    fun tearDown() {
        // The scope is cancelled first, so running downloads stop before the database closes and
        // the server goes away.
        scope.cancel()
        db.close()
        server.stop(0, 0)
    }

    @Test
    fun hlsDownloadPausesResumesAndPlaysOffline() = runBlocking {
        val port = server.engine.resolvedConnectors().first().port
        val client = HttpClient()
        // A fixed 16-byte key, the AES-128 key length.
        val crypto = AesMediaCrypto(ByteArray(16) { it.toByte() })
        val dir = Path(RuntimeEnvironment.getApplication().filesDir.absolutePath, "downloads")
        val dao = db.videoDownloadDao()
        // The SourceResolver lambda returns null for every input.
        val manager = VideoDownloadManager(
            client, crypto, StorageManager(dir), SourceResolver { null }, dao,
            ProtocolDetector(listOf(HlsDownloadHandler(client, crypto), FileDownloadHandler(client, crypto))),
            dir, scope,
        )

        manager.addDownload(VideoDownloadConfig(42L, "cover", "p1", 3, "hd", "http://127.0.0.1:$port/v/index.m3u8"))
        // single() also asserts that addDownload created exactly one part for vid 42.
        val partId = dao.getPartsForTask(42L).single().id
        // The checkpoint after two segments is written as soon as the second one lands.
        withTimeout(30_000) { while (dao.getPart(partId)!!.hlsSegmentIndex != 2) delay(20) }
        // pause has to leave the part stored as PAUSED, which the next line checks.
        manager.pause(partId)
        assertEquals("PAUSED", dao.getPart(partId)!!.status)

        // The gate opens before resume, so any request for segment 2 can complete. Segment 2's
        // count is not asserted, because a request blocked before the pause may also have been
        // counted.
        lastSegmentGate.complete(Unit)
        manager.resume(partId)
        withTimeout(30_000) { while (dao.getPart(partId)!!.status != "COMPLETED") delay(20) }

        // Segments 0 and 1 were not fetched again after the resume.
        assertEquals(listOf(1, 1), listOf(fetches.get(0), fetches.get(1)))
        val part = dao.getPart(partId)!!
        // The stored byte count is the plaintext total: 1000 + 1001 + 1002 = 3003.
        assertEquals(segments.sumOf { it.size }.toLong(), part.downloadedBytes)
        val source = manager.getPlaybackSource(partId) as PlaybackSource.EncryptedHls
        assertTrue(SystemFileSystem.exists(source.playlistPath))
        // Segment 2 holds 1002 plaintext bytes, and its encrypted file is expected to be 16 bytes
        // larger, 1018 in all.
        assertEquals(1002L + 16, SystemFileSystem.metadataOrNull(Path(source.baseDir, "segment_2.ts.enc"))!!.size)
        // The task has only this one part, so its total equals the part's byte count.
        assertEquals(part.downloadedBytes, dao.getTask(42L)!!.totalSizeBytes)
    }
}
