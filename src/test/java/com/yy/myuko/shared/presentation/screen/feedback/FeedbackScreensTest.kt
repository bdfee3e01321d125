package com.yy.myuko.shared.presentation.screen.feedback

import com.yy.myuko.application.di.feedbackModules
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.data.profile.di.ProfileDataModule
import com.yy.myuko.shared.domain.profile.di.ProfileDomainModule
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackAction
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailAction
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListViewModel
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Jobs 31-32 (feedback): a submitted feedback is listed, and its thread takes a follow-up. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreensTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.close()
    }

    private suspend fun <S> StateFlow<S>.await(check: (S) -> Boolean): S = withTimeout(10_000) { first(check) }

    @Test
    fun submitListAndFollowUp() = runBlocking {
        val auth = FakeAuthRepository().apply { loginState.value = LoginState.LoggedIn("u") }
        backend.bootSignedIn("fan@example.com") {
            feedbackModules()
            module {
                single<AuthRepository> { auth }
                single { LoginOverlay() }
            }
            modules(ProfileDomainModule, ProfileDataModule)
        }
        val submit = FeedbackViewModel()
        submit.state.await { it.selectedType != null }
        submit.dispatchAction(FeedbackAction.UpdateContent("求片：星河远航第二季"))
        submit.dispatchAction(FeedbackAction.Submit)
        submit.state.await { it.isSubmitted }

        val record = FeedbackListViewModel().state.await { !it.isLoading }.items.single()
        assertEquals("求片：星河远航第二季", record.content)

        val detail = FeedbackDetailViewModel(record.id)
        detail.state.await { !it.isLoading }
        detail.dispatchAction(FeedbackDetailAction.SendReply("有消息吗"))
        assertEquals("有消息吗", detail.state.await { s -> s.replies.any { it.content == "有消息吗" } }.replies.first().content)
    }
}
