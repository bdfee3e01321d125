/*
 * Boots Koin with the Room initializer, mediaLibraryModules and an in-memory download database,
 * then checks three things. Episode names come from two library writes. The cache list view model
 * titles a completed download with the library's title. Watch states are saved and read back as
 * statuses. Download rows are written straight through the DAO, and the view model finds them
 * through Koin. Koin is stopped and the database closed in @After.
 */
package com.yy.myuko.shared.data.media

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.yy.myuko.application.di.mediaLibraryModules
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDatabase
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.roomBootInitializer
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus
import com.yy.myuko.shared.domain.playback.repository.EpisodeWatchStateRepository
import com.yy.myuko.shared.presentation.screen.download.CacheListViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The media library database through mediaLibraryModules: the cache list names a
 * downloaded video by the title the library holds, a legacy hand-over keeps names already written
 * from the detail, and episode watch states persist.
 */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built in memory, so each test starts with empty download tables. The same instance is bound
     * in Koin and used directly below.
     */
    private val downloads = Room.inMemoryDatabaseBuilder(context, VideoDownloadDatabase::class.java).build()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        downloads.close()
    }

    @Test
    fun cacheListReadsLibraryAndWatchStatePersists() = runBlocking {
        val boot = KoinBoot()
        // The boot declaration is built and run inside the test, so GlobalContext holds these
        // modules only from here on.
        boot.run(KoinBootDSL(boot).apply {
            roomBootInitializer()
            mediaLibraryModules()
            module {
                single<Context> { context }
                // Binds the DAO to the in-memory database, so the view model and the test share
                // its rows.
                single<VideoDownloadDao> { downloads.videoDownloadDao() }
            }
        }.getAppDeclaration())
        val koin = GlobalContext.get()
        val library = koin.get<MediaLibraryRepository>()
        library.upsertVideoDetail(MediaDetailSnapshot(1001, "星河远航", "", 2), MediaSnapshotSource.DETAIL)
        library.upsertEpisodes(1001, "hls", listOf(EpisodeSnapshot(1, "启程")), refreshStatus = true)
        // The second write, with refreshStatus false, brings a different name for episode 1 and a
        // new episode 2.
        library.upsertEpisodes(1001, "hls", listOf(EpisodeSnapshot(1, "旧名"), EpisodeSnapshot(2, "归航")), refreshStatus = false)
        // Episode 1 keeps the name from the first write and episode 2 is added, so this write does
        // not overwrite a name already written. The map runs video → player code → episode → name.
        assertEquals(mapOf(1001L to mapOf("hls" to mapOf(1 to "启程", 2 to "归航"))), library.observeEpisodeNamesForVideos(listOf(1001)).first())

        val dao = downloads.videoDownloadDao()
        // The task for video 1001 carries no title of its own, so the cache list's title has to
        // come from the library detail.
        dao.insertTask(VideoTaskEntity(1001, "cover", null, 0, 0, 0))
        // The part is COMPLETED with 2048 of 2048 bytes. Its local path points nowhere, and only
        // the list's title is checked.
        dao.insertPart(
            VideoPartEntity(
                vid = 1001, playerCode = "hls", sourceUrl = "", localPath = "/nowhere/1", protocolType = "hls",
                mediaFileExt = null, status = "COMPLETED", progress = 1f, downloadedBytes = 2048, totalBytes = 2048,
                hlsSegmentIndex = 0, hlsSegmentCount = 0, retryCount = 0, errorMessage = null, updatedAt = 0,
                quality = "720p", episodeNum = 1, headersJson = null,
            ),
        )
        val viewModel = CacheListViewModel()
        var tries = 0
        // The view model fills its state asynchronously. The loop idles the main looper and sleeps
        // 20 ms up to 200 times, about 4 s, and stops once an item appears.
        while (viewModel.state.value.videoItems.isEmpty() && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("星河远航"), viewModel.state.value.videoItems.map { it.videoTitle })

        val watch = koin.get<EpisodeWatchStateRepository>()
        // 99,000 of 100,000 ms reads back as Completed, while 5,000 of 100,000 stays InProgress
        // and keeps its position.
        watch.saveWatchState(1001, 1, 99_000, 100_000)
        watch.saveWatchState(1001, 2, 5_000, 100_000)
        assertEquals(mapOf(1 to EpisodeWatchStatus.Completed, 2 to EpisodeWatchStatus.InProgress(5_000)), watch.getWatchStatuses(1001))
    }
}
