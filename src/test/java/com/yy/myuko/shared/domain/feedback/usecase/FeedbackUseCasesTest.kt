package com.yy.myuko.shared.domain.feedback.usecase

import com.yy.myuko.shared.data.feedback.FeedbackRepositoryImpl
import com.yy.myuko.shared.data.feedback.api.FeedbackApi
import com.yy.myuko.shared.domain.feedback.model.FeedbackSenderType
import com.yy.myuko.shared.domain.feedback.model.ReplyFeedbackInput
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 31-32 (feedback): a thread submitted through the use cases is listed, answered by the desk
 * and takes a follow-up.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackUseCasesTest {
    private val backend = BackendTestClient()

    @After
    fun stop() = backend.close()

    private fun client(token: String? = null) = backend.client(token)

    private suspend fun signIn(email: String) = backend.signIn(email)

    @Test
    fun submittedFeedbackIsListedWithTheDeskReply() = runBlocking {
        val repository = FeedbackRepositoryImpl(FeedbackApi(client(signIn("user@example.com"))))
        val type = GetFeedbackTypesUseCase(repository)().getOrNull()!!.first()
        SubmitFeedbackUseCase(repository)(SubmitFeedbackInput(type.id, "播放时卡顿严重", "me", "feedback", null)).getOrNull()!!

        val record = GetFeedbackListUseCase(repository)(1).getOrNull()!!.items.single()
        assertEquals(type.id to true, record.typeId to record.hasUnreadReply)
        ReplyFeedbackUseCase(repository)(ReplyFeedbackInput(record.id, "还是卡")).getOrNull()!!
        val replies = GetFeedbackRepliesUseCase(repository)(record.id, 1).getOrNull()!!.replies
        assertEquals(listOf(FeedbackSenderType.User, FeedbackSenderType.Admin, FeedbackSenderType.User), replies.map { it.senderType })
        assertFalse(GetFeedbackListUseCase(repository)(1).getOrNull()!!.items.single().hasUnreadReply)
    }

    @Test
    fun tooShortFeedbackIsRefusedWithTheServerMessage() = runBlocking {
        val repository = FeedbackRepositoryImpl(FeedbackApi(client(signIn("short@example.com"))))
        val error = SubmitFeedbackUseCase(repository)(SubmitFeedbackInput(1, "卡", "", "", null)).leftOrNull()!!
        assertTrue(error.message.contains("5"))
    }
}
