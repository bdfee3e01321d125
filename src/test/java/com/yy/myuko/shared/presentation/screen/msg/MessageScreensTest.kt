/*
 * Starts MainActivity signed in as one user through startApp. A second user, signed in through
 * BackendTestClient's own HttpClient, then acts on that user's comment, and a card redeem leaves a
 * system notice. The message view models are built directly, and their StateFlow is polled through
 * awaitMain until a predicate holds. Server state is read directly to check read flags.
 */
package com.yy.myuko.shared.presentation.screen.msg

import com.yy.myuko.shared.domain.notification.model.NoticeSessionIds
import com.yy.myuko.shared.presentation.screen.interaction.InteractionViewModel
import com.yy.myuko.shared.presentation.screen.interaction.LikeViewModel
import com.yy.myuko.shared.presentation.screen.notification.NotificationViewModel
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Messages, from MainActivity against the backend stand-in: another user's reply to and
 * like of my comment show in the message centre's reply and like sessions, on the reply page and on the
 * likes page. A system notice is listed, and opening the list marks it read.
 */
@RunWith(RobolectricTestRunner::class)
class MessageScreensTest {
    /**
     * Owns the server and every HttpClient it builds; close shuts those clients and then stops the
     * server.
     */
    private val backend = BackendTestClient()

    @After
    fun stop() {
        // startApp boots Koin through MainActivity and sets myuko.baseUrl. Both are undone here so
        // that the next test can boot again against its own server's URL.
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        backend.close()
    }

    /**
     * Returns the first state value that passes check, idling the main looper between reads until
     * awaitMain's 30 s limit.
     */
    private fun <S : Any> StateFlow<S>.await(check: (S) -> Boolean): S = awaitMain { value.takeIf(check) }

    @Test
    fun replyAndLikeReachMyMessages() = runBlocking {
        backend.server.startApp("me@example.com")
        // Posting through the app's own HttpClient from Koin makes the comment belong to the
        // signed-in app user, and its id is read from the response data's id field.
        val mine = backend.call("/api/v1/app/client/comment/post", mapOf("videoId" to "1001", "episodeNum" to "1", "content" to "好看"),
            GlobalContext.get().get<HttpClient>()).getValue("id").jsonPrimitive.content
        val other = backend.client(backend.signIn("fan@example.com"))
        backend.call("/api/v1/app/client/comment/post", mapOf("videoId" to "1001", "episodeNum" to "1", "content" to "同感", "parentId" to mine), other)
        backend.call("/api/v1/app/client/comment/like", mapOf("commentId" to mine, "isLike" to "true"), other)

        val centre = MsgCenterViewModel().apply { load() }
        // Waits until any session has unread messages, then indexes the sessions by sessionId;
        // getValue throws if REPLY or LIKE is missing.
        val grid = centre.state.await { s -> s.grid.any { it.unreadCount > 0 } }.grid.associateBy { it.sessionId }
        assertEquals(1L, grid.getValue(NoticeSessionIds.REPLY).unreadCount)
        assertEquals(1L, grid.getValue(NoticeSessionIds.LIKE).unreadCount)

        // single() also fails unless exactly one reply is listed.
        assertEquals("同感", InteractionViewModel().state.await { !it.isLoading }.messages.single().payload.replyComment?.text)
        assertEquals(mine, LikeViewModel().state.await { !it.isLoading }.messages.single().payload.myComment.id)
    }

    @Test
    fun vipCardLeavesASystemNoticeThatOpeningMarksRead() = runBlocking {
        backend.server.startApp("sys@example.com")
        backend.call("/api/v1/app/client/card/redeem", mapOf("cardCode" to "VIP1-0001-BBBB"), GlobalContext.get().get<HttpClient>())

        assertEquals("黄金会员已开通", NotificationViewModel().state.await { !it.isLoading }.messages.single().payload.title)
        // awaitMain needs a non-null value, and takeIf turns false into null, so polling continues
        // until no server message is unread after the notification list loaded.
        assertEquals(true, awaitMain { backend.server.state.messages.none { it["isRead"] == false }.takeIf { it } })
    }
}
