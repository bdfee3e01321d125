/*
 * Exposes the repository's login state both as a flow and as a synchronous snapshot: invoke()
 * re-emits every value of authRepository.loginState on each collection, and current() reads its
 * present value.
 */
package com.yy.myuko.shared.domain.auth.usecase

import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ObserveLoginStateUseCase(
    private val authRepository: AuthRepository,
) {
    operator fun invoke(): Flow<LoginState> =
        flow {
            emitAll(authRepository.loginState)
        }

    fun current(): LoginState = authRepository.loginState.value
}
