/*
 * Drives the captcha state machine on the test scheduler against an in-memory challenge
 * repository. Generated captchas come off a queue of two images, so each load consumes one and an
 * empty queue gives a timeout error. Verify calls are recorded with their arguments and return the
 * configurable result. start builds the machine in Loading for challenge ch1, launches it in the
 * background scope and runs pending work, so the first image has already been fetched. Tests then
 * dispatch actions and move virtual time to check each state the machine passes through.
 */
package com.yy.myuko.shared.domain.challenge

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.CaptchaData
import com.yy.myuko.shared.domain.challenge.usecase.GenerateCaptchaUseCase
import com.yy.myuko.shared.domain.challenge.usecase.VerifyCaptchaUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Captcha challenge: the slider captcha's load, verify, fail-and-reload, expiry and close rules. */
@RunWith(RobolectricTestRunner::class)
class CaptchaStateMachineTest {
    /**
     * The first image is shown at start; the second is only reached if a failure triggers a
     * reload.
     */
    private val images = ArrayDeque(listOf(CaptchaData("cap1", "bg1", "sl1", 40), CaptchaData("cap2", "bg2", "sl2", 70)))
    private val verified = mutableListOf<Triple<String, String, Int>>()
    private var verifyResult: Either<DomainError, String> = "token".right()
    /**
     * When set, generation suspends until the test completes this gate, which keeps a load in
     * flight.
     */
    private var generateGate: CompletableDeferred<Unit>? = null
    /**
     * Collects every string the machine passes to its message callback.
     */
    private val messages = mutableListOf<String>()

    private val repository = object : ChallengeRepository {
        override suspend fun generateCaptcha(width: Int, height: Int): Either<DomainError, CaptchaData> {
            generateGate?.await()
            return images.removeFirstOrNull()?.right() ?: DomainError.Network.Timeout.left()
        }

        override suspend fun verifyCaptcha(challengeId: String, captchaId: String, x: Int): Either<DomainError, String> {
            verified += Triple(challengeId, captchaId, x)
            return verifyResult
        }
    }

    /**
     * runCurrent lets the initial load finish, so each test starts from the state that follows it.
     */
    private fun TestScope.start() = CaptchaStateMachine(
        CaptchaUiState.Loading("ch1"),
        GenerateCaptchaUseCase(repository),
        VerifyCaptchaUseCase(repository),
        { messages += it },
    ).launchIn(backgroundScope).also { runCurrent() }

    @Test
    fun acceptedSlideEndsInSucceedWithTheTokenAfterAPause() = runTest {
        val machine = start()
        assertEquals(CaptchaUiState.ShowingIdle("ch1", "cap1", "bg1", "sl1", 40), machine.state.value)

        machine.dispatchAction(CaptchaAction.SubmitPosition(123))
        runCurrent()
        assertEquals(listOf(Triple("ch1", "cap1", 123)), verified)
        val succeed = CaptchaUiState.ShowingSucceed("ch1", "cap1", "bg1", "sl1", 40, 123, "token")
        assertEquals(succeed, machine.state.value)
        // The success screen still holds at 799 ms and is gone by 801 ms, which bounds the pause
        // before Succeed.
        advanceTimeBy(799)
        assertEquals(succeed, machine.state.value)
        advanceTimeBy(2)
        assertEquals(CaptchaUiState.Succeed("token"), machine.state.value)
    }

    @Test
    fun rejectedSlideShowsTheFailThenReloadsANewImage() = runTest {
        verifyResult = DomainError.Network.Timeout.left()
        val machine = start()
        machine.dispatchAction(CaptchaAction.SubmitPosition(9))
        runCurrent()
        val fail = CaptchaUiState.ShowingFail("ch1", "cap1", "bg1", "sl1", 40, 9)
        assertEquals(fail, machine.state.value)
        advanceTimeBy(799)
        assertEquals(fail, machine.state.value)
        // After the same pause the failure reloads, taking cap2 with its slider value 70 from the
        // queue.
        advanceTimeBy(2)
        assertEquals(CaptchaUiState.ShowingIdle("ch1", "cap2", "bg2", "sl2", 70), machine.state.value)
    }

    @Test
    fun expiredCaptchaStopsWithoutReloading() = runTest {
        verifyResult = DomainError.Network.Http(420, "captcha expired").left()
        val machine = start()
        machine.dispatchAction(CaptchaAction.SubmitPosition(9))
        // 2 000 ms is well past the pause seen in the other tests, so any reload would already
        // have happened by now.
        advanceTimeBy(2_000)
        assertEquals(CaptchaUiState.Expired, machine.state.value)
        // One image still queued means only the initial load ran, so expiry triggered no reload.
        assertEquals(1, images.size)
    }

    @Test
    fun closeDuringLoadResetsAndTheLateImageIsDropped() = runTest {
        generateGate = CompletableDeferred()
        val machine = start()
        // Close is dispatched while generation is still suspended on the gate.
        machine.dispatchAction(CaptchaAction.Close)
        runCurrent()
        // Releasing the gate lets the pending load finish; the state must stay Idle, so the image
        // that arrives late is discarded.
        generateGate!!.complete(Unit)
        runCurrent()
        assertEquals(CaptchaUiState.Idle, machine.state.value)
    }

    @Test
    fun failedLoadTellsTheUserAndGoesIdle() = runTest {
        // With the queue empty, the very first generate returns a timeout error.
        images.clear()
        val machine = start()
        assertEquals(CaptchaUiState.Idle, machine.state.value)
        assertEquals(listOf("获取滑动验证码失败，请重试"), messages)
    }
}
