/*
 * Checks the send-code part of a screen's state machine with a FakeAuthRepository that records
 * calls and sets the reply. start builds a FlowRedux machine whose state starts as Sending.
 * Because that is not Ready, the condition block runs startSendCodeStateMachine at once.
 * runCurrent then lets the first send, or its refusal, happen before the test reads state.
 * Messages from the sub-machine are collected as text with a success flag. The machine runs in
 * backgroundScope, so it ends with the test.
 */
package com.yy.myuko.shared.presentation.screen.auth

import arrow.core.left
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register, bind email: sending a verification code, the countdown and the resend. */
@RunWith(RobolectricTestRunner::class)
class SendCodeStateMachineTest {
    private val repository = FakeAuthRepository()
    private val messages = mutableListOf<Pair<String, Boolean>>()

    /** A screen holding an address and the send-code state, as the register and bind-email screens do. */
    private data class Screen(val email: String, val sendCode: SendCodeUiState)

    /**
     * The lambdas read the address and the send-code state from Screen and write the state back
     * with copy, so the sub-machine only touches sendCode.
     */
    private fun TestScope.start(email: String) = object : FlowReduxStateMachineFactory<Screen, Any>() {
        init {
            initializeWith { Screen(email, SendCodeUiState.Sending.INSTANCE) }
            spec {
                inState<Screen> {
                    condition({ it.sendCode !is SendCodeUiState.Ready }) {
                        startSendCodeStateMachine(
                            { this.email }, CodeType.Register, SendVerifyCodeUseCase(repository),
                            { message, ok -> messages += message to ok }, { sendCode }, { copy(sendCode = it) },
                        )
                    }
                }
            }
        }
    }.launchIn(backgroundScope).also { runCurrent() }

    @Test
    fun sentCodeCountsDownASecondAtATimeThenOffersResend() = runTest {
        // The address has spaces around it; the recorded call shows it trimmed.
        val machine = start(" user@qq.com ")
        assertEquals(listOf(listOf("code", "user@qq.com", CodeType.Register)), repository.calls)
        assertEquals(listOf("验证码已发送" to true), messages)
        assertEquals(SendCodeUiState.Cooldown(3), machine.state.value.sendCode)
        // One tick past a second moves Cooldown(3) to Cooldown(2). Two more seconds reach ReSend.
        advanceTimeBy(1_001)
        assertEquals(SendCodeUiState.Cooldown(2), machine.state.value.sendCode)
        advanceTimeBy(2_000)
        assertEquals(SendCodeUiState.Ready.ReSend.INSTANCE, machine.state.value.sendCode)
        // Once the cooldown is over, time alone sends nothing. The only call is still the first
        // one.
        advanceTimeBy(5_000)
        assertEquals(1, repository.calls.size)
    }

    @Test
    fun failedSendShowsTheErrorAndAllowsAnotherTry() = runTest {
        // The fake replies with a network timeout, so the state returns to Idle and the message is
        // flagged as a failure.
        repository.codeReply = DomainError.Network.Timeout.left()
        val machine = start("user@qq.com")
        assertEquals(SendCodeUiState.Ready.Idle.INSTANCE, machine.state.value.sendCode)
        assertEquals(false, messages.single().second)
    }

    @Test
    fun blankAddressIsRefusedBeforeAnyRequest() = runTest {
        // An address of only spaces is refused with "请输入邮箱" and the repository is never called.
        val machine = start("  ")
        assertEquals(SendCodeUiState.Ready.Idle.INSTANCE, machine.state.value.sendCode)
        assertEquals(listOf("请输入邮箱" to false), messages)
        assertEquals(emptyList<Any>(), repository.calls)
    }
}
