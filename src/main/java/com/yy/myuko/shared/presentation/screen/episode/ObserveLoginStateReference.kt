/*
 * Wraps ObserveLoginStateUseCase as a plain function value, so callers get its login-state Flow by
 * invoking this object with no arguments.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.usecase.ObserveLoginStateUseCase
import kotlinx.coroutines.flow.Flow

internal class ObserveLoginStateReference(
    receiver: ObserveLoginStateUseCase
) : () -> Flow<LoginState> {
    private val receiver = receiver

    override operator fun invoke(): Flow<LoginState> {
        return receiver.invoke()
    }
}
