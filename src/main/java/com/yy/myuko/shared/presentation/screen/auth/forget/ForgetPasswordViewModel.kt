/*
 * Runs the forgotten-password flow as a FlowRedux state machine inside StateMachineMviViewModel.
 * Actions go in, a single ForgetPasswordState comes out, and toasts and the leave signal go out as
 * ForgetPasswordEffect. Field edits simply copy text into state. Sending a code and submitting are
 * each split in two: a guard flips a state flag on an action, and a block runs while that flag
 * holds. SendCode moves sendCodeUiState to Sending, which hands control to the shared code-sending
 * machine. Submit sets isSubmitting, which runs the reset use case and then clears the flag.
 */
package com.yy.myuko.shared.presentation.screen.auth.forget

import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.ForgetPasswordInput
import com.yy.myuko.shared.domain.auth.usecase.ForgetPasswordUseCase
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState
import com.yy.myuko.shared.presentation.screen.auth.startSendCodeStateMachine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The forgotten-password form: e-mail, mailed code (reset scene), new password twice. */
data class ForgetPasswordState(
    val email: String = "",
    val verifyCode: String = "",
    val password: String = "",
    val passwordConfirm: String = "",
    val sendCodeUiState: SendCodeUiState = SendCodeUiState.Ready.Idle.INSTANCE,
    val isSubmitting: Boolean = false,
)

/**
 * Each edit action carries the field's full new text, not a change.
 */
sealed interface ForgetPasswordAction {
    data class EmailChanged(val email: String) : ForgetPasswordAction
    data class VerifyCodeChanged(val code: String) : ForgetPasswordAction
    data class PasswordChanged(val password: String) : ForgetPasswordAction
    data class PasswordConfirmChanged(val password: String) : ForgetPasswordAction
    data object SendCode : ForgetPasswordAction
    data object Submit : ForgetPasswordAction
}

/**
 * One-off outputs: ShowMessage feeds a toast, and PasswordReset tells the screen to leave.
 */
sealed interface ForgetPasswordEffect {
    data class ShowMessage(val message: String, val succeed: Boolean) : ForgetPasswordEffect
    data object PasswordReset : ForgetPasswordEffect
}

/** Sends the reset code, then sets the new password; success leaves the page. */
class ForgetPasswordViewModel :
    StateMachineMviViewModel<ForgetPasswordState, ForgetPasswordAction, ForgetPasswordEffect>(), KoinComponent {
    /**
     * Koin's inject is lazy, so both use cases resolve on first use inside the state machine
     * rather than at construction.
     */
    private val sendVerifyCodeUseCase: SendVerifyCodeUseCase by inject()
    private val forgetPasswordUseCase: ForgetPasswordUseCase by inject()

    /**
     * Every new machine starts from the empty default form, with the code button in Ready.Idle.
     */
    override val initialize: FlowReduxStateMachineFactory<ForgetPasswordState, ForgetPasswordAction>.() -> Unit = {
        initializeWith { ForgetPasswordState() }
    }

    override val spec: FlowReduxBuilder<ForgetPasswordState, ForgetPasswordAction>.() -> Unit = {
        inState<ForgetPasswordState> {
            // The text handlers sit outside any condition, so edits are accepted in every phase,
            // including while a code is sending or a reset is submitting.
            on<ForgetPasswordAction.EmailChanged> { mutate { copy(email = it.email) } }
            on<ForgetPasswordAction.VerifyCodeChanged> { mutate { copy(verifyCode = it.code) } }
            on<ForgetPasswordAction.PasswordChanged> { mutate { copy(password = it.password) } }
            on<ForgetPasswordAction.PasswordConfirmChanged> { mutate { copy(passwordConfirm = it.password) } }
            // SendCode is handled only in a Ready state, so taps during Sending or Cooldown are
            // dropped even if the UI lets one through. A blank e-mail posts a message and leaves
            // state unchanged. Otherwise the state becomes Sending, which leaves this condition
            // and enters the next one.
            condition({ it.sendCodeUiState is SendCodeUiState.Ready }) {
                on<ForgetPasswordAction.SendCode> {
                    if (snapshot.email.isBlank()) {
                        poseEffect(ForgetPasswordEffect.ShowMessage("请输入邮箱", false))
                        noChange()
                    } else {
                        mutate { copy(sendCodeUiState = SendCodeUiState.Sending.INSTANCE) }
                    }
                }
            }
            // While sendCodeUiState is not Ready, the shared helper runs with the reset-password
            // code type. The lambdas let it read email and sendCodeUiState, write sendCodeUiState
            // back and post messages. The block is left as soon as sendCodeUiState turns Ready
            // again.
            condition({ it.sendCodeUiState !is SendCodeUiState.Ready }) {
                startSendCodeStateMachine(
                    { email },
                    CodeType.ResetPassword,
                    sendVerifyCodeUseCase,
                    { message, isSuccess -> poseEffect(ForgetPasswordEffect.ShowMessage(message, isSuccess)) },
                    { sendCodeUiState },
                    { copy(sendCodeUiState = it) },
                )
            }
            // Submit counts only while not submitting, so a double tap starts one request.
            condition({ !it.isSubmitting }) {
                on<ForgetPasswordAction.Submit> { mutate { copy(isSubmitting = true) } }
            }
            condition({ it.isSubmitting }) {
                // onEnter runs once each time isSubmitting turns true. The input is built from the
                // snapshot at that moment, so edits typed during the call are not sent.
                onEnter {
                    val input = ForgetPasswordInput(snapshot.email, snapshot.verifyCode, snapshot.password, snapshot.passwordConfirm)
                    // Left carries an error whose message is shown as a failure. Right posts the
                    // success message and then PasswordReset, in that order, so the toast is
                    // raised before the screen leaves.
                    forgetPasswordUseCase(input).fold(
                        ifLeft = { poseEffect(ForgetPasswordEffect.ShowMessage(it.message, false)) },
                        ifRight = {
                            poseEffect(ForgetPasswordEffect.ShowMessage("密码已重置，请重新登录", true))
                            poseEffect(ForgetPasswordEffect.PasswordReset)
                        },
                    )
                    // Runs after either branch, so a failed reset re-enables Submit. Without it
                    // the machine would stay in the submitting block.
                    mutate { copy(isSubmitting = false) }
                }
            }
        }
    }
}
