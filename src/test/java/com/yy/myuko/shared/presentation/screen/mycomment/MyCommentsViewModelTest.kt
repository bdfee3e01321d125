package com.yy.myuko.shared.presentation.screen.mycomment

import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** My comments, from MainActivity against the backend stand-in: the page lists only the user's own comments. */
@RunWith(RobolectricTestRunner::class)
class MyCommentsViewModelTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        backend.close()
    }

    @Test
    fun listsOnlyMine() {
        backend.server.startApp("me@example.com")
        // Both posts finish before the view model is built, so its first load already sees them.
        runBlocking {
            val other = backend.client(backend.signIn("other@example.com"))
            backend.call("/api/v1/app/client/comment/post", mapOf("videoId" to "1001", "episodeNum" to "1", "content" to "别人的评论"), other)
            backend.call("/api/v1/app/client/comment/post", mapOf("videoId" to "1001", "episodeNum" to "1", "content" to "我的评论"),
                GlobalContext.get().get<HttpClient>())
        }
        val model = MyCommentsViewModel()
        // takeUnless yields null while loading, which keeps awaitMain polling. Comparing the whole
        // list also proves the other user's comment is absent.
        assertEquals(listOf("我的评论"), awaitMain { model.state.value.takeUnless { it.isLoading } }.comments.map { it.comment })
    }
}
