/*
 * Drives MainActivity through Compose UI tests against a BackendServer, and onMainShell runs each
 * body on the started screen, signed in when given an email. The signed-in test walks its
 * entry-to-page pairs in order. For each pair it opens the page from Me, waits for the page's text
 * and presses back before the next entry, so every step starts again from Me.
 */
package com.yy.myuko.shared.presentation.screen.main.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.yy.myuko.shared.presentation.screen.main.await
import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.shared.presentation.screen.main.awaitGone
import com.yy.myuko.shared.presentation.screen.main.onMainShell
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Me tab, from MainActivity on the backend stand-in: signed in, Me shows the backend's
 * nickname and each entry opens its page; signed out, it offers the login.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MePageTest {
    /**
     * JUnit makes a new instance for each test, so every test starts its own server here and
     * stopApp stops it afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun signedInEntriesOpenTheirPages() = server.onMainShell("mei@test.com") { activity ->
        onNodeWithText("我的").performClick()
        await(hasText("mei"))
        listOf(
            "进入" to "编辑资料", "消息中心" to "消息中心", "深色模式" to "深色模式", "开通会员" to "会员中心",
            "缓存列表" to "我的缓存", "卡密兑换" to "卡号", "帮助反馈" to "提交反馈", "设置中心" to "退出登录",
            "历史记录" to "播放记录", "我的收藏" to "还没有任何收藏内容",
        ).forEach { (entry, page) ->
            val node = hasText(entry) or hasContentDescription(entry)
            // Waiting before clicking keeps the click from racing the tab's load; the matcher
            // accepts text or a content description.
            await(node)
            // When more than one node matches, the first one is used; it is scrolled into view
            // first because lower entries can lie outside the window.
            onAllNodes(node)[0].performScrollTo().performClick()
            await(hasText(page))
            activity.onBackPressedDispatcher.onBackPressed()
            awaitGone(hasText(page))
        }
    }

    @Test
    fun signedOutOffersLogin() = server.onMainShell {
        onNodeWithText("我的").performClick()
        // Without a user, Me shows 未登录, and clicking it must lead to a page showing 登录.
        awaitAndClick("未登录")
        await(hasText("登录"))
    }
}
