/*
 * One test walks a feedback through three view models: submit, list, then the detail thread. Each
 * model is created after the step before has reached the server, so its own load sees that data.
 * Records are matched by the submitted content and by the listed record's id.
 */
package com.yy.myuko.shared.presentation.screen.feedback

import com.yy.myuko.shared.domain.feedback.model.FeedbackSenderType
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackAction
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailAction
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListViewModel
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Feedback, from MainActivity against the backend stand-in: a submitted feedback is listed,
 * and its thread shows the desk's answer and takes a follow-up.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreensTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    /**
     * Polls through awaitMain until the flow's current value passes check, then returns it.
     */
    private fun <S : Any> StateFlow<S>.await(check: (S) -> Boolean): S = awaitMain { value.takeIf(check) }

    @Test
    fun submitListAndFollowUp() {
        server.startApp("fan@example.com")
        val submit = FeedbackViewModel()
        // Content is set only after the model has chosen a type on its own.
        submit.state.await { it.selectedType != null }
        submit.dispatchAction(FeedbackAction.UpdateContent("求片：星河远航第二季"))
        submit.dispatchAction(FeedbackAction.Submit)
        submit.state.await { it.isSubmitted }
        // single() also fails the test if the server holds more or fewer than one feedback.
        assertEquals("求片：星河远航第二季", server.state.feedback.single()["content"])

        val record = FeedbackListViewModel().state.await { !it.isLoading }.items.single()
        assertEquals("求片：星河远航第二季", record.content)

        val detail = FeedbackDetailViewModel(record.id)
        detail.state.await { !it.isLoading }
        detail.dispatchAction(FeedbackDetailAction.SendReply("有消息吗"))
        // Waits for the reply to come back in the loaded thread, not just for sending to end.
        val thread = detail.state.await { s -> s.replies.any { it.content == "有消息吗" } }.replies
        // Replies are listed newest first: the follow-up leads and the original submission comes
        // last.
        assertEquals("有消息吗", thread.first().content)
        // The desk's answer sits between the submission and the follow-up.
        assertEquals(listOf(FeedbackSenderType.User, FeedbackSenderType.Admin, FeedbackSenderType.User), thread.map { it.senderType })
    }
}
