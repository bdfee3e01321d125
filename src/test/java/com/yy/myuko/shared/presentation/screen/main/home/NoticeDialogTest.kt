package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import com.yy.myuko.shared.presentation.screen.main.await
import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.shared.presentation.screen.main.onMainShell
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home notice dialog, from MainActivity on the backend stand-in: Home shows the newest
 * unread notice; "更多公告" closes it and opens the message centre, and the closed notices are not
 * shown again.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class NoticeDialogTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun unreadNoticeShowsOnceAndMoreOpensMessages() = server.onMainShell("notice@test.com") {
        await(hasText("维护通知", substring = true))
        awaitAndClick("更多公告")
        await(hasText("我的评论"))
        val again = HomeViewModel()
        assertFalse(awaitMain { again.state.value.takeIf { it.isNoticeChecked } }.showNoticeDialog)
    }
}
