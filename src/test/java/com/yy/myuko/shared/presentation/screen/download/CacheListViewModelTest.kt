package com.yy.myuko.shared.presentation.screen.download

import android.os.Looper
import androidx.room.Room
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDatabase
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.business.videodownload.protocol.ProtocolDetector
import com.yy.myuko.business.videodownload.source.SourceResolver
import com.yy.myuko.feature.mediacrypto.AesMediaCrypto
import com.yy.myuko.feature.storagemanager.StorageManager
import com.yy.myuko.shared.domain.cache.usecase.DeleteDownloadedEpisodesUseCase
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.model.PlaySourceSnapshot
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 37 (cache list): downloaded episodes are grouped by video, unfinished ones summed up as
 * caching; deleting a selected video removes its downloaded episodes from the engine.
 */
@RunWith(RobolectricTestRunner::class)
class CacheListViewModelTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoDownloadDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.videoDownloadDao()

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
        db.close()
    }

    private fun part(episode: Int, status: String) = VideoPartEntity(
        vid = 1001, playerCode = "hls", sourceUrl = "", localPath = "/nowhere/$episode", protocolType = "hls",
        mediaFileExt = null, status = status, progress = if (status == "COMPLETED") 1f else 0.5f, downloadedBytes = 2048,
        totalBytes = 2048, hlsSegmentIndex = 0, hlsSegmentCount = 0, retryCount = 0, errorMessage = null, updatedAt = 0,
        quality = "720p", episodeNum = episode, headersJson = null,
    )

    private fun awaitState(viewModel: CacheListViewModel, done: (CacheListState) -> Boolean): CacheListState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.state.value)) return viewModel.state.value
            Thread.sleep(20)
        }
        error("state never reached: ${viewModel.state.value}")
    }

    @Test
    fun downloadedVideoIsListedAndDeleted() = runBlocking {
        val dir = Path(RuntimeEnvironment.getApplication().filesDir.absolutePath, "downloads")
        val crypto = AesMediaCrypto(ByteArray(16))
        val manager = VideoDownloadManager(HttpClient(), crypto, StorageManager(dir), SourceResolver { null }, dao, ProtocolDetector(emptyList()), dir, scope)
        val library = object : MediaLibraryRepository {
            override suspend fun upsertVideoDetail(snapshot: MediaDetailSnapshot, source: MediaSnapshotSource) = error("unused")
            override suspend fun upsertPlaySources(videoId: Long, sources: List<PlaySourceSnapshot>, refreshStatus: Boolean) = error("unused")
            override suspend fun upsertEpisodes(videoId: Long, playerCode: String, episodes: List<EpisodeSnapshot>, refreshStatus: Boolean) = error("unused")
            override suspend fun getVideoDetail(videoId: Long) = null
            override suspend fun getPlaySources(videoId: Long) = emptyList<PlaySourceSnapshot>()
            override fun observeVideoTitles(videoIds: List<Long>) = flowOf(mapOf(1001L to "星河远航"))
            override fun observeEpisodeNamesForVideos(videoIds: List<Long>) = flowOf(emptyMap<Long, Map<String, Map<Int, String>>>())
        }
        startKoin {
            modules(module {
                single<VideoDownloadDao> { dao }
                single<MediaLibraryRepository> { library }
                single { DeleteDownloadedEpisodesUseCase(manager) }
            })
        }
        dao.insertTask(VideoTaskEntity(1001, "cover", null, 0, 0, 0))
        listOf(part(1, "COMPLETED"), part(2, "COMPLETED"), part(3, "PAUSED")).forEach { dao.insertPart(it) }

        val viewModel = CacheListViewModel()
        val loaded = awaitState(viewModel) { it.videoItems.isNotEmpty() }
        val item = loaded.videoItems.single()
        assertEquals("星河远航" to listOf(1, 2), item.videoTitle to item.completedEpisodeNumbers)
        assertEquals("1个等待中", loaded.cachingSummary!!.summaryText)

        viewModel.dispatchAction(CacheListAction.ToggleEditMode.INSTANCE)
        awaitState(viewModel) { it.isEditing }
        viewModel.dispatchAction(CacheListAction.ToggleSelection(1001))
        awaitState(viewModel) { it.hasSelection }
        viewModel.dispatchAction(CacheListAction.ConfirmDelete.INSTANCE)
        awaitState(viewModel) { it.videoItems.isEmpty() }
        assertEquals(listOf(3), dao.getPartsForTask(1001).map { it.episodeNum })
    }
}
