/*
 * Seeds VideoDownloadDao with a task for video 3001 and parts in chosen statuses, then drives
 * CachingEpisodeDetailViewModel through clicks, a retry, edit-mode selection and delete, checking
 * both the page and the stored parts. Parts are inserted directly, so each test fixes the status
 * every part starts in. The ids insertPart returns are the partId values the page shows and the
 * actions take. Each step waits with awaitMain for the state the previous action should produce,
 * and a part that drops off the page is later checked in the DAO.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.shared.domain.download.usecase.ResumeCachingEpisodeUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The downloading page, from MainActivity against the backend stand-in: on the downloading page a waiting part is
 * paused and resumed to completion, a failed one is retried through the backend to completion, and
 * a selected one is deleted from the engine; a selected part that finishes meanwhile leaves the selection.
 */
@RunWith(RobolectricTestRunner::class)
class CachingEpisodeDetailViewModelTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server started
     * here.
     */
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    /** A part of film 3001 (three episodes) as the engine leaves one: waiting, or failed on an expired address. */
    private fun part(episode: Int, status: String, media: String) = VideoPartEntity(
        vid = 3001, playerCode = "mp4", sourceUrl = "${server.baseUrl}/media/$media",
        localPath = "${RuntimeEnvironment.getApplication().filesDir}/dl/3001/$episode-720p-mp4", protocolType = null,
        mediaFileExt = null, status = status, progress = 0f, downloadedBytes = 0, totalBytes = 0, hlsSegmentIndex = 0,
        hlsSegmentCount = 0, retryCount = 0, errorMessage = null, updatedAt = 0, quality = "720p", episodeNum = episode,
        headersJson = null,
    )

    @Test
    fun partsArePausedResumedRetriedAndDeleted() {
        server.startApp("caching@example.com")
        val dao = GlobalContext.get().get<VideoDownloadDao>()
        // map keeps insertion order, so the names bind to the QUEUED episode 1, the FAILED episode
        // 2 on expired.mp4 and the PAUSED episode 3.
        val (waiting, failed, other) = runBlocking {
            dao.insertTask(VideoTaskEntity(3001, "", null, 0, 0, 0))
            listOf(part(1, "QUEUED", "clip.mp4"), part(2, "FAILED", "expired.mp4"), part(3, "PAUSED", "clip.mp4")).map { dao.insertPart(it) }
        }
        val page = CachingEpisodeDetailViewModel()
        val effects = collect(page.sideEffects)
        // Null once the part has left the page's list; the waits below use that as the sign it
        // finished or was deleted.
        fun shown(id: Long) = page.state.value.episodes.firstOrNull { it.partId == id }
        // Waits until the PAUSED part is on the page before any click.
        awaitMain { shown(other) }

        // The first click pauses the QUEUED part, seen as its interaction turning to RESUME; the
        // second click resumes it, and the wait ends only when it drops off the page, which the
        // end of the test checks as COMPLETED.
        page.dispatchAction(CachingEpisodeDetailAction.EpisodeClicked(waiting))
        awaitMain { shown(waiting)?.takeIf { it.interaction == CachingEpisodeInteraction.RESUME } }
        page.dispatchAction(CachingEpisodeDetailAction.EpisodeClicked(waiting))
        awaitMain { if (shown(waiting) == null) Unit else null }

        page.dispatchAction(CachingEpisodeDetailAction.EpisodeClicked(failed))
        // Clicking a FAILED part does not retry at once: it only asks for the confirm dialog, and
        // ConfirmRetry then starts the download again.
        assertEquals(CachingEpisodeDetailEffect.ShowRetryConfirmDialog(failed), awaitMain { effects.firstOrNull() })
        page.dispatchAction(CachingEpisodeDetailAction.ConfirmRetry(failed))
        awaitMain { if (shown(failed) == null) Unit else null }

        // The three actions are sent back to back; only the empty list afterward is waited on.
        page.dispatchAction(CachingEpisodeDetailAction.EnterEditMode)
        page.dispatchAction(CachingEpisodeDetailAction.ToggleEpisodeSelection(other))
        page.dispatchAction(CachingEpisodeDetailAction.ConfirmDelete)
        awaitMain { page.state.value.takeIf { it.episodes.isEmpty() } }
        // Parts that finished stay in the DAO as COMPLETED, while the deleted PAUSED part is
        // removed, so leaving the page is not the same as being deleted.
        assertEquals(listOf("COMPLETED", "COMPLETED"), runBlocking { listOf(dao.getPart(waiting)!!.status, dao.getPart(failed)!!.status) })
        assertNull(runBlocking { dao.getPart(other) })
    }

    /**
     * Both parts start PAUSED; one is selected and then resumed outside the page through
     * ResumeCachingEpisodeUseCase, so it completes while still selected.
     */
    @Test
    fun aSelectedPartThatFinishesIsNotDeletedWithTheSelection() {
        server.startApp("caching@example.com")
        val dao = GlobalContext.get().get<VideoDownloadDao>()
        val (finishing, other) = runBlocking {
            dao.insertTask(VideoTaskEntity(3001, "", null, 0, 0, 0))
            listOf(part(1, "PAUSED", "clip.mp4"), part(3, "PAUSED", "clip.mp4")).map { dao.insertPart(it) }
        }
        val page = CachingEpisodeDetailViewModel()
        awaitMain { page.state.value.episodes.firstOrNull { it.partId == other } }

        page.dispatchAction(CachingEpisodeDetailAction.EnterEditMode)
        page.dispatchAction(CachingEpisodeDetailAction.ToggleEpisodeSelection(finishing))
        page.dispatchAction(CachingEpisodeDetailAction.ToggleEpisodeSelection(other))
        runBlocking { GlobalContext.get().get<ResumeCachingEpisodeUseCase>()(finishing) }
        // ConfirmDelete is sent only after the finished part has left the list, so the delete runs
        // on the selection as it stands then.
        awaitMain { page.state.value.takeIf { it.episodes.none { episode -> episode.partId == finishing } } }
        page.dispatchAction(CachingEpisodeDetailAction.ConfirmDelete)
        awaitMain { page.state.value.takeIf { it.episodes.isEmpty() } }
        // The completed part survives the delete of the selection it was in; only the other part
        // is removed.
        assertEquals("COMPLETED", runBlocking { dao.getPart(finishing)?.status })
        assertNull(runBlocking { dao.getPart(other) })
    }
}
