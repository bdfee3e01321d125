package com.yy.myuko.shared.domain.download

import android.content.Context
import androidx.room.Room
import com.yy.myuko.application.di.downloadModules
import com.yy.myuko.business.videodownload.PlaybackSource
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDatabase
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.business.videodownload.protocol.FileDownloadHandler
import com.yy.myuko.business.videodownload.protocol.HlsDownloadHandler
import com.yy.myuko.business.videodownload.protocol.ProtocolDetector
import com.yy.myuko.business.videodownload.source.SourceResolver
import com.yy.myuko.feature.mediacrypto.AesMediaCrypto
import com.yy.myuko.feature.storagemanager.StorageManager
import com.yy.myuko.shared.data.cache.repository.CachedPlayRepositoryImpl
import com.yy.myuko.shared.data.download.api.DownloadApi
import com.yy.myuko.shared.data.download.repository.DownloadRepositoryImpl
import com.yy.myuko.shared.domain.cache.usecase.LoadDownloadedEpisodeDetailsUseCase
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.usecase.GetDownloadQuotaUseCase
import com.yy.myuko.shared.domain.download.usecase.PaidDownloadRecoveryCoordinator
import com.yy.myuko.shared.domain.download.usecase.RetryFailedDownloadUseCase
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.model.PlaySourceSnapshot
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.repository.EpisodeWatchStateRepository
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.io.files.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 36, 38, 39 against the backend stand-in: the download repository and its daily quota (as
 * downloadModules declares them), a failed part recovered through the backend by the download
 * engine, and the downloaded episode listed and playable with the backend stopped.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {
    private val backend = BackendTestClient()
    private val server = backend.server
    private val token = server.state.run { issueTokens(register("dl@example.com", "secret1", null))["token"] as String }
    private val client = backend.client(token)
    private val repository = DownloadRepositoryImpl(DownloadApi(client))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoDownloadDatabase::class.java).build()
    private val dao = db.videoDownloadDao()
    private val dir = Path(RuntimeEnvironment.getApplication().filesDir.absolutePath, "downloads")
    private val media = HttpClient()
    private val crypto = AesMediaCrypto(ByteArray(16) { it.toByte() })
    private val manager = VideoDownloadManager(
        media, crypto, StorageManager(dir), SourceResolver { null }, dao,
        ProtocolDetector(listOf(HlsDownloadHandler(media, crypto), FileDownloadHandler(media, crypto))), dir, scope,
    )

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        scope.cancel()
        db.close()
        backend.close()
    }

    @Test
    fun quotaIsSpentByEachResolveUntilTheBackendRefuses() = runBlocking {
        backend.bootSignedIn("quota@example.com") {
            module { single<Context> { RuntimeEnvironment.getApplication() } }
            downloadModules()
        }
        val repo = GlobalContext.get().get<DownloadRepository>()
        val quota = GlobalContext.get().get<GetDownloadQuotaUseCase>()
        GlobalContext.get().get<VideoDownloadManager>() // the engine comes together from the app's own modules
        assertEquals(listOf(1), repo.getDownloadEpisodes(1001, null).getOrNull()!!.episodes.map { it.episodeNumber })
        assertEquals(3, quota().getOrNull()!!.remaining)
        repeat(3) { assertTrue(repo.resolveDownload(1001, "hls", 1, VideoQuality("720p")).isRight()) }
        assertTrue(quota().getOrNull()!!.isExhausted())
        assertTrue(repo.resolveDownload(1001, "hls", 1, VideoQuality("720p")).leftOrNull() is DownloadError.Generic)
    }

    /** A failed part, as the engine leaves one, whose retry resolves a fresh source. */
    private suspend fun failedPart(): Long {
        dao.insertTask(VideoTaskEntity(1001, "", null, 0, 0, 0))
        return dao.insertPart(
            VideoPartEntity(
                vid = 1001, playerCode = "mp4", sourceUrl = "${server.baseUrl}/media/expired.mp4",
                localPath = Path(dir, "1001/1-720p-mp4").toString(), protocolType = null, mediaFileExt = null,
                status = "FAILED", progress = 0f, downloadedBytes = 0, totalBytes = 0, hlsSegmentIndex = 0,
                hlsSegmentCount = 0, retryCount = 0, errorMessage = "expired", updatedAt = 0, quality = "720p",
                episodeNum = 1, headersJson = null,
            ),
        )
    }

    private suspend fun retry(partId: Long) {
        val retry = RetryFailedDownloadUseCase(PaidDownloadRecoveryCoordinator(repository, dao, manager, scope))
        assertTrue(retry(partId).isRight())
        withTimeout(20_000) { while (dao.getPart(partId)!!.status != "COMPLETED") delay(50) }
    }

    @Test
    fun failedDownloadIsRecoveredThroughTheBackend() = runBlocking {
        val partId = failedPart()
        retry(partId)
        // The retry's resolve is counted like any download.
        assertEquals(2, GetDownloadQuotaUseCase(repository)().getOrNull()!!.remaining)
    }

    @Test
    fun downloadedEpisodeIsListedAndPlaysWithTheBackendStopped() = runBlocking {
        val partId = failedPart()
        retry(partId)
        server.stop()
        val library = object : MediaLibraryRepository {
            override suspend fun upsertVideoDetail(snapshot: MediaDetailSnapshot, source: MediaSnapshotSource) = error("unused")
            override suspend fun upsertPlaySources(videoId: Long, sources: List<PlaySourceSnapshot>, refreshStatus: Boolean) = error("unused")
            override suspend fun upsertEpisodes(videoId: Long, playerCode: String, episodes: List<EpisodeSnapshot>, refreshStatus: Boolean) = error("unused")
            override suspend fun getVideoDetail(videoId: Long) = MediaDetailSnapshot(videoId, "星河远航", "", 1)
            override suspend fun getPlaySources(videoId: Long) = listOf(PlaySourceSnapshot("mp4", "线路二"))
            override fun observeVideoTitles(videoIds: List<Long>) = flowOf(mapOf(1001L to "星河远航"))
            override fun observeEpisodeNamesForVideos(videoIds: List<Long>) = flowOf(mapOf(1001L to mapOf("mp4" to mapOf(1 to "第1集"))))
        }
        val watch = object : EpisodeWatchStateRepository {
            override suspend fun getWatchStatuses(videoId: Long) = mapOf(1 to EpisodeWatchStatus.Completed)
            override suspend fun saveWatchState(videoId: Long, episodeNum: Int, positionMs: Long, durationMs: Long) = Unit
        }
        val details = LoadDownloadedEpisodeDetailsUseCase(CachedPlayRepositoryImpl(manager, dao, library), watch)(1001).getOrNull()!!
        assertEquals("星河远航", details.videoTitle)
        val episode = details.episodes.single()
        assertEquals(EpisodeWatchStatus.Completed, episode.watchStatus)
        assertTrue(episode.cache.playbackSource is PlaybackSource.EncryptedFile)
    }
}
