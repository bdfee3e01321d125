/*
 * Signs in a fresh account on the backend test client and builds the feedback use case over the
 * real repository and API with that token. It then submits a one-character message. The test only
 * checks that the Left error's message contains 5, which comes from the server's reply.
 */
package com.yy.myuko.shared.domain.feedback.usecase

import com.yy.myuko.shared.data.feedback.FeedbackRepositoryImpl
import com.yy.myuko.shared.data.feedback.api.FeedbackApi
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback shorter than the server allows is refused with the server's message. */
@RunWith(RobolectricTestRunner::class)
class FeedbackUseCasesTest {
    private val backend = BackendTestClient()

    @After
    fun stop() = backend.close()

    private fun client(token: String? = null) = backend.client(token)

    private suspend fun signIn(email: String) = backend.signIn(email)

    @Test
    fun tooShortFeedbackIsRefusedWithTheServerMessage() = runBlocking {
        val repository = FeedbackRepositoryImpl(FeedbackApi(client(signIn("short@example.com"))))
        // leftOrNull()!! fails the test with a NullPointerException if the submission succeeds.
        val error = SubmitFeedbackUseCase(repository)(SubmitFeedbackInput(1, "卡", "", "", null)).leftOrNull()!!
        assertTrue(error.message.contains("5"))
    }
}
