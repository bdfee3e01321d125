package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.yy.myuko.shared.domain.home.model.VideoModuleSource
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput
import com.yy.myuko.shared.presentation.screen.main.await
import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.shared.presentation.screen.main.closeNotice
import com.yy.myuko.shared.presentation.screen.main.awaitGone
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.shared.presentation.screen.main.onMainShell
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
import org.robolectric.annotation.Config

/**
 * Home, from MainActivity on the backend stand-in: the channel tabs and each channel's
 * banners and films come from the backend; the header's search, history and cache shortcuts and
 * the VIP redeem cell lead to their pages; the feed refreshes and pages; the last film watched is
 * offered to continue.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // tall enough that the feed's first films are laid out
    fun channelsShowBackendFilmsAndShortcutsLeadToTheirPages() = server.onMainShell { activity ->
        closeNotice()
        await(hasText("雨夜侦探", substring = true))
        listOf("搜索影片" to "搜索", "历史记录" to "播放记录", "缓存" to "我的缓存", "兑换会员" to "会员中心").forEach { (entry, page) ->
            await(hasText(entry) or hasContentDescription(entry))
            // Robolectric's fonts draw text so narrow that the VIP cell's close mark covers the cell: its own click action.
            (if (entry == "历史记录" || entry == "缓存") onNodeWithContentDescription(entry) else onNodeWithText(entry))
                .performSemanticsAction(SemanticsActions.OnClick)
            await(hasText(page))
            activity.onBackPressedDispatcher.onBackPressed()
            awaitGone(hasText(page))
        }
        awaitAndClick("电视剧")
        awaitGone(hasText("风之旅人", substring = true))
        await(hasText("长街", substring = true))
    }

    @Test
    fun feedRefreshesPagesAndOffersContinueWatching() {
        server.startApp()
        runBlocking {
            GlobalContext.get().get<PlayHistoryRepository>()
                .saveHistory(SavePlayHistoryInput("2001", "山海小镇", "", "p1", 2, "第2集", 60_000, 600_000, 1))
        }
        val vm = HomeViewModel()
        val start = awaitMain { vm.state.value.takeIf { it.categoriesLoadState is CategoriesLoadState.Loaded && it.continueWatchingItem != null } }
        assertEquals("2001", start.continueWatchingItem!!.videoId)
        val channels = (start.categoriesLoadState as CategoriesLoadState.Loaded).categories.map { it.name }
        assertEquals(listOf("推荐", "电影", "电视剧", "动漫", "综艺"), channels)

        vm(HomeAction.SelectCategory(1))
        val film = awaitMain {
            // Load reaches the channel's content once its machine has started, as the page's first look does.
            val content = vm.state.value.categoryContents["1"]
            if (content == CategoryContentState.Idle) vm(HomeAction.Content.Load("1"))
            content as? CategoryContentState.Content.Loaded
        }
        assertEquals(listOf("b1"), film.content.banners.map { it.id })
        val hot = film.content.videoModules.first { it.source == VideoModuleSource.Hot }
        assertEquals(listOf("1001", "1002"), hot.films.map { it.vodId }.sorted())

        vm(HomeAction.Content.LoadMore("1"))
        val paged = awaitMain { (vm.state.value.categoryContents["1"] as? CategoryContentState.Content.Loaded)?.takeIf { it.pageIndex == 2 } }
        assertTrue(!paged.hasMore && !paged.canLoadMore)
        vm(HomeAction.Content.Refresh("1"))
        val refreshed = awaitMain { (vm.state.value.categoryContents["1"] as? CategoryContentState.Content.Loaded)?.takeIf { it.pageIndex == 1 } }
        assertTrue(refreshed.canLoadMore && refreshed.automaticLoadGeneration > paged.automaticLoadGeneration)
    }
}
