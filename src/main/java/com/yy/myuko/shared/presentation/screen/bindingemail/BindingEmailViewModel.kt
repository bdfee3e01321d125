/*
 * Drives an email-binding screen through a FlowRedux state machine, starting from a default
 * BindingEmailUiState. Input actions copy the prefix, suffix index and captcha into the state.
 * Sending a code and submitting are both split into two steps: an action only sets a state flag,
 * and a condition block that watches that flag does the actual work. Toasts and navigation leave
 * the state machine as effects through poseEffect.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

import arrow.core.Either
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.BindingEmailUseCase
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.domain.challenge.CaptchaUiState
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState
import com.yy.myuko.shared.presentation.screen.auth.startSendCodeStateMachine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BindingEmailViewModel : StateMachineMviViewModel<BindingEmailUiState, BindingEmailAction, BindingEmailEffect>(), KoinComponent {
    private val bindingEmailUseCase: BindingEmailUseCase by inject()
    private val sendCaptchaUseCase: SendVerifyCodeUseCase by inject()

    override val initialize: FlowReduxStateMachineFactory<BindingEmailUiState, BindingEmailAction>.() -> Unit = {
        initializeWith { BindingEmailUiState() }
    }

    override val spec: FlowReduxBuilder<BindingEmailUiState, BindingEmailAction>.() -> Unit = {
        inState<BindingEmailUiState> {
            on<BindingEmailAction.EmailPrefixChanged>(ExecutionPolicy.CancelPrevious) { action ->
                mutate { copy(emailPrefix = action.prefix) }
            }
            on<BindingEmailAction.SuffixSelected>(ExecutionPolicy.CancelPrevious) { action ->
                mutate { copy(suffixIndex = action.index) }
            }
            on<BindingEmailAction.CaptchaChanged>(ExecutionPolicy.CancelPrevious) { action ->
                mutate { copy(captcha = action.captcha) }
            }
            on<BindingEmailAction.CloseCaptcha>(ExecutionPolicy.CancelPrevious) {
                mutate { copy(captchaUiState = CaptchaUiState.Idle) }
            }
            on<BindingEmailAction.Reset>(ExecutionPolicy.CancelPrevious) {
                // Reset swaps in a fresh default state, so an in-flight send status or submitting
                // flag is discarded along with the typed input.
                mutate { BindingEmailUiState() }
            }

            // 可发送验证码时：响应发送请求并切换为发送中
            condition({ it.sendCodeUiState is SendCodeUiState.Ready }) {
                // This handler only switches the send state to Sending. Leaving Ready deactivates
                // this block and activates the condition below, which carries the send forward.
                on<BindingEmailAction.SendCaptcha>(ExecutionPolicy.CancelPrevious) {
                    mutate { copy(sendCodeUiState = SendCodeUiState.Sending.INSTANCE) }
                }
            }

            // 其余发送状态交给发送验证码状态机处理
            condition({ it.sendCodeUiState !is SendCodeUiState.Ready }) {
                // This block receives a getter for fullEmail and the BindEmail code type. Errors
                // reach it as a toast; the second callback argument is ignored. A getter and a
                // copy-based setter let it read and write sendCodeUiState in this screen's state.
                startSendCodeStateMachine(
                    { fullEmail },
                    CodeType.BindEmail,
                    sendCaptchaUseCase,
                    { message, _ -> poseEffect(BindingEmailEffect.ShowToast(message)) },
                    { sendCodeUiState },
                    { copy(sendCodeUiState = it) },
                )
            }

            on<BindingEmailAction.Submit>(ExecutionPolicy.CancelPrevious) {
                // Setting the flag is what starts the bind request, through the onEnter of the
                // isSubmitting condition below.
                mutate { copy(isSubmitting = true) }
            }
            on<BindingEmailAction.DismissPermanently>(ExecutionPolicy.CancelPrevious) {
                poseEffect(BindingEmailEffect.DismissPermanently)
                // noChange() is needed because these handlers only emit an effect and leave the
                // state as it is.
                noChange()
            }
            on<BindingEmailAction.Back>(ExecutionPolicy.CancelPrevious) {
                poseEffect(BindingEmailEffect.NavigateBack)
                noChange()
            }

            // 进入提交中状态时调用绑定接口，结束后恢复
            condition({ it.isSubmitting }) {
                onEnter {
                    // snapshot holds the state at entry, so later edits to the email or captcha do
                    // not affect this request.
                    when (val result = bindingEmailUseCase(snapshot.fullEmail, snapshot.captcha)) {
                        is Either.Right -> {
                            poseEffect(BindingEmailEffect.ShowToast("邮箱绑定成功"))
                            poseEffect(BindingEmailEffect.BindSuccess)
                        }
                        is Either.Left -> {
                            poseEffect(BindingEmailEffect.ShowToast(result.value.toGenericError().message))
                        }
                    }
                    // The flag is cleared after success or failure, so a later Submit can enter
                    // the condition again.
                    mutate { copy(isSubmitting = false) }
                }
            }
        }
    }
}
