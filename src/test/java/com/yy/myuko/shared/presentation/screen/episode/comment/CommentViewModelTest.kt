/*
 * Boots a signed-in app with the comment and membership modules plus a fake AuthRepository logged
 * in as "me", then drives CommentViewModel for video 1001, episode 1, and checks both its state
 * and what the backend stored. Each step sends an action and suspends in await until the state
 * shows its effect, with a 30 second limit, so a missing update fails instead of hanging. A second
 * account posts through the backend's HTTP API directly, so its comments appear on the page only
 * after a Refresh.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.russhwolf.settings.SharedPreferencesSettings
import com.yy.myuko.application.di.commentModules
import com.yy.myuko.application.di.membershipModules
import com.yy.myuko.shared.data.report.local.BlockedAuthorSettingsStore
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.report.BlockedAuthorStore
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Episode comments through CommentViewModel and commentModules against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommentViewModelTest {
    /**
     * Holds the test server and signs in accounts; closed after each test, after Koin is stopped.
     */
    private val backend = BackendTestClient()
    private lateinit var model: CommentViewModel

    /**
     * A StateFlow replays its latest value, so first returns at once when the current state
     * already matches; withTimeout turns a state that never comes into a
     * TimeoutCancellationException.
     */
    private suspend fun <S> StateFlow<S>.await(check: (S) -> Boolean): S = withTimeout(30_000) { first(check) }
    private suspend fun await(check: (CommentState) -> Boolean) = model.state.await(check)
    private fun CommentState.texts() = comments.map { it.comment }

    @Before
    fun boot(): Unit = runBlocking {
        // Logged in as "me" before boot, so the view model starts as that user; the same id keys
        // the blocked author set read in the report test.
        val auth = FakeAuthRepository().apply { loginState.value = LoginState.LoggedIn("me") }
        backend.bootSignedIn("me@example.com") {
            commentModules()
            membershipModules()
            module {
                single<AuthRepository> { auth }
                single { LoginOverlay() }
                // Blocked authors are kept in SharedPreferences of the Robolectric application.
                single<BlockedAuthorStore> { BlockedAuthorSettingsStore(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication())) }
            }
        }
        model = GlobalContext.get().get()
        model.dispatchAction(CommentAction.Init("1001", 1))
        // Init loads asynchronously; waiting until video 1001 has loaded gives every test a loaded
        // list to start from.
        await { it.videoId == "1001" && !it.isLoading }
        Unit
    }

    @After
    fun stop() {
        // Koin is global, and starting it again while it runs fails, so it is stopped for the next
        // test to boot its own modules.
        GlobalContext.stopKoin()
        backend.close()
    }

    /**
     * Lazy, so only tests that post as another user sign that account in; the client keeps its
     * session for call.
     */
    private val other by lazy { runBlocking { backend.client(backend.signIn("other@example.com")) } }

    private suspend fun postOther(content: String) {
        backend.call("/api/v1/app/client/comment/post", mapOf("videoId" to "1001", "episodeNum" to "1", "content" to content), other)
    }

    @Test
    fun postLikeReplyDelete() = runBlocking {
        model.dispatchAction(CommentAction.PostComment("第一集就很燃"))
        val posted = await { it.comments.size == 1 }.comments.single()
        // The post reached the backend, not just the local list.
        assertEquals(listOf("第一集就很燃"), backend.server.state.comments.map { it["content"] })

        model.dispatchAction(CommentAction.ToggleLike(posted.id))
        assertEquals(1L, await { it.comments.single().isLiked }.comments.single().totalLikes)

        model.dispatchAction(CommentAction.ShowDetail(posted))
        model.dispatchAction(CommentAction.PostReply("同意", posted.id, posted.id, posted.userId, posted.name, posted.id))
        assertEquals(listOf("同意"), await { it.detailComment?.replies?.size == 1 }.detailComment!!.replies.map { it.comment })

        model.dispatchAction(CommentAction.DeleteComment(posted.id))
        assertEquals(0, await { it.comments.isEmpty() }.totalCount)
        // The backend keeps the deleted comment with isDeleted true, while the page's list and
        // totalCount drop to zero.
        assertEquals(true, backend.server.state.comments.first()["isDeleted"])
    }

    @Test
    fun sortReloadsInServerOrder() = runBlocking {
        postOther("旧的一条")
        model.dispatchAction(CommentAction.Refresh)
        val old = await { it.comments.size == 1 && !it.isLoading }.comments.single()
        model.dispatchAction(CommentAction.ToggleLike(old.id))
        await { it.comments.single().isLiked }
        model.dispatchAction(CommentAction.PostComment("新的一条"))
        await { it.comments.size == 2 }

        // The other account's comment is older and liked by "me"; NEW puts the newer one first and
        // HOT puts the liked one first, each read after its reload finishes.
        model.dispatchAction(CommentAction.ChangeSortBy(CommentSortType.NEW))
        assertEquals(listOf("新的一条", "旧的一条"), await { it.sortBy == CommentSortType.NEW && !it.isLoading }.texts())
        model.dispatchAction(CommentAction.ChangeSortBy(CommentSortType.HOT))
        assertEquals(listOf("旧的一条", "新的一条"), await { it.sortBy == CommentSortType.HOT && !it.isLoading }.texts())
    }

    @Test
    fun reportWithBlockHidesTheAuthor() = runBlocking {
        postOther("剧透警告")
        postOther("还是剧透")
        model.dispatchAction(CommentAction.Refresh)
        val target = await { it.comments.size == 2 && !it.isLoading }.comments.first()
        model.dispatchAction(CommentAction.ShowReport(target))
        await { it.reportTargetComment != null }
        model.dispatchAction(CommentAction.Report(target, ReportReason.Spoiler, "", blockUser = true))

        // Blocking the author hides both of their comments, not only the reported one, and clears
        // the report target.
        assertEquals(emptyList<String>(), await { it.comments.isEmpty() && it.reportTargetComment == null }.texts())
        assertEquals(ReportReason.Spoiler.label, backend.server.state.reports.single()["reason"])
        // The blocked set is stored under the signed-in user's id.
        assertEquals(setOf(target.userId), GlobalContext.get().get<BlockedAuthorStore>().snapshot("me"))
    }
}
