package com.yy.myuko.shared.presentation.screen.auth

import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import kotlinx.coroutines.delay

/**
 * One send-code cycle, run as a child of the screen's machine (startSendCodeStateMachine).
 * Sending requests the code: success shows the server's message and counts down the seconds it
 * asks to wait, one a second, ending in ReSend; failure shows the error and goes back to Idle.
 * poseMessage's flag is true for a success message.
 */
class SendCodeStateStateMachine(
    private val email: String,
    private val codeType: CodeType,
    private val sendVerifyCodeUseCase: SendVerifyCodeUseCase,
    private val poseMessage: (String, Boolean) -> Unit,
    private val initialState: SendCodeUiState,
) : FlowReduxStateMachineFactory<SendCodeUiState, Any>() {
    init {
        initializeWith { initialState }
        spec {
            inState<SendCodeUiState.Sending> {
                onEnter {
                    sendVerifyCodeUseCase(email, codeType).fold(
                        ifLeft = { error ->
                            poseMessage(error.message, false)
                            override { SendCodeUiState.Ready.Idle.INSTANCE }
                        },
                        ifRight = { result ->
                            poseMessage(result.message, true)
                            override { SendCodeUiState.Cooldown(result.retryAfterSeconds) }
                        },
                    )
                }
            }
            inState<SendCodeUiState.Cooldown> {
                // Each new remainingSeconds value starts the next one-second tick.
                untilIdentityChanges({ it.remainingSeconds }) {
                    onEnter {
                        delay(1000)
                        override {
                            if (remainingSeconds > 1) SendCodeUiState.Cooldown(remainingSeconds - 1) else SendCodeUiState.Ready.ReSend.INSTANCE
                        }
                    }
                }
            }
        }
    }
}
