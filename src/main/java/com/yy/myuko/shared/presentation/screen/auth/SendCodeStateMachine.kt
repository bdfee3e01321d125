/*
 * Reusable FlowRedux step for any parent state type. On entering a parent state, it starts a child
 * send-code state machine and writes each state the child emits back into the parent through
 * caller-supplied accessors.
 */
package com.yy.myuko.shared.presentation.screen.auth

import com.freeletics.flowredux2.ConditionBuilder
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase

fun <State : Any, Action : Any> ConditionBuilder<State, State, Action>.startSendCodeStateMachine(
    getEmail: State.() -> String,
    codeType: CodeType,
    sendVerifyCodeUseCase: SendVerifyCodeUseCase,
    poseMessage: (String, Boolean) -> Unit,
    getSendCodeUiState: State.() -> SendCodeUiState,
    updateState: State.(SendCodeUiState) -> State,
) {
    // Runs a child send-code state machine while in this state; outer actions are not forwarded.
    onEnterStartStateMachine(
        {
            // The email and starting send-code state are read from the snapshot once, on entry;
            // later changes to either do not reach this running child.
            SendCodeStateStateMachine(
                getEmail(snapshot),
                codeType,
                sendVerifyCodeUseCase,
                { message, isError -> poseMessage(message, isError) },
                getSendCodeUiState(snapshot),
            )
        },
        { Unit },
    ) { sendCodeUiState ->
        mutate { updateState(this, sendCodeUiState) }
    }
}
