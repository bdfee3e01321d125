/*
 * Puts one finished download for video 1001 in the engine through downloadFirstEpisode, then
 * drives CacheListViewModel over it: the listed item, the detail navigation effect, edit mode,
 * selection and delete. Each action is followed by an awaitMain on the state it should produce, so
 * the next action starts from that state. The last check reads VideoDownloadDao itself, so the
 * delete is proven in storage and not only in the page state.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The cache list, from MainActivity against the backend stand-in: a downloaded episode shows in the cache
 * list under its video, opens its detail, and a selected video is deleted from the engine.
 */
@RunWith(RobolectricTestRunner::class)
class CacheListViewModelTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server started
     * here.
     */
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun downloadedVideoIsListedOpenedAndDeleted() {
        server.startApp("list@example.com")
        downloadFirstEpisode(1001)

        val list = CacheListViewModel()
        // Collected before any action is sent, because collect only records effects sent from then
        // on.
        val effects = collect(list.sideEffects)
        val item = awaitMain { list.state.value.videoItems.firstOrNull() }
        // Episode 1 is the only one downloadFirstEpisode fetched, so it is the whole completed
        // list.
        assertEquals("星河远航" to listOf(1), item.videoTitle to item.completedEpisodeNumbers)
        list.dispatchAction(CacheListAction.NavigateToDetail(1001))
        assertEquals(CacheListEffect.NavigateToDownloadedEpisodeDetail(1001), awaitMain { effects.firstOrNull() })

        list.dispatchAction(CacheListAction.ToggleEditMode.INSTANCE)
        awaitMain { list.state.value.takeIf { it.isEditing } }
        list.dispatchAction(CacheListAction.ToggleSelection(1001))
        awaitMain { list.state.value.takeIf { it.hasSelection } }
        list.dispatchAction(CacheListAction.ConfirmDelete.INSTANCE)
        awaitMain { list.state.value.takeIf { it.videoItems.isEmpty() } }
        // The task's parts are gone from the DAO, not just hidden from the list.
        assertTrue(runBlocking { GlobalContext.get().get<VideoDownloadDao>().getPartsForTask(1001) }.isEmpty())
    }
}
