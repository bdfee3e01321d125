package com.yy.myuko.shared.presentation.screen.auth

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.SendVerifyCodeResult
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 14 and 17 (register, bind email): sending a verification code, the countdown and the resend. */
class SendCodeStateMachineTest {
    private var reply: Either<DomainError, SendVerifyCodeResult> = SendVerifyCodeResult("验证码已发送", 3).right()
    private val sent = mutableListOf<Pair<String, CodeType>>()
    private val messages = mutableListOf<Pair<String, Boolean>>()

    private val repository = object : AuthRepository {
        override val loginState = MutableStateFlow<LoginState>(LoginState.LoggedOut)

        override suspend fun sendVerifyCode(email: String, codeType: CodeType): Either<DomainError, SendVerifyCodeResult> {
            sent += email to codeType
            return reply
        }

        override suspend fun getEncryptPublicKey() = DomainError.Network.Timeout.left()
        override suspend fun login(input: LoginInput, encryptKey: String) = DomainError.Network.Timeout.left()
        override suspend fun getPasswordPolicy() = DomainError.Network.Timeout.left()
        override suspend fun resetPassword(oldPassword: String, newPassword: String, encryptKey: String) =
            DomainError.Network.Timeout.left()
    }

    /** A screen holding an address and the send-code state, as the register and bind-email screens do. */
    private data class Screen(val email: String, val sendCode: SendCodeUiState)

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
        val machine = start(" user@qq.com ")
        assertEquals(listOf("user@qq.com" to CodeType.Register), sent)
        assertEquals(listOf("验证码已发送" to true), messages)
        assertEquals(SendCodeUiState.Cooldown(3), machine.state.value.sendCode)
        advanceTimeBy(1_001)
        assertEquals(SendCodeUiState.Cooldown(2), machine.state.value.sendCode)
        advanceTimeBy(2_000)
        assertEquals(SendCodeUiState.Ready.ReSend.INSTANCE, machine.state.value.sendCode)
        advanceTimeBy(5_000)
        assertEquals(1, sent.size)
    }

    @Test
    fun failedSendShowsTheErrorAndAllowsAnotherTry() = runTest {
        reply = DomainError.Network.Timeout.left()
        val machine = start("user@qq.com")
        assertEquals(SendCodeUiState.Ready.Idle.INSTANCE, machine.state.value.sendCode)
        assertEquals(false, messages.single().second)
    }

    @Test
    fun blankAddressIsRefusedBeforeAnyRequest() = runTest {
        val machine = start("  ")
        assertEquals(SendCodeUiState.Ready.Idle.INSTANCE, machine.state.value.sendCode)
        assertEquals(listOf("请输入邮箱" to false), messages)
        assertEquals(emptyList<Any>(), sent)
    }
}
