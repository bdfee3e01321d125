/*
 * Wraps a Boolean collector so a LoginState flow can feed it: LoggedIn emits true, and every other
 * state emits false.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.auth.model.LoginState

import kotlinx.coroutines.flow.FlowCollector

private class LoggedInMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        collector.emit(value is LoginState.LoggedIn)
    }
}
