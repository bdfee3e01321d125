package com.yy.myuko.shared.domain.auth.usecase

import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy

/**
 * The server's password rules, kept after the first fetch. resetCache fetches again; a failed
 * fetch keeps the last known rules, or the defaults before any.
 */
class GetPasswordPolicyUseCase(
    private val authRepository: AuthRepository,
) {
    private var cached: PasswordPolicy? = null

    suspend operator fun invoke(resetCache: Boolean = false): PasswordPolicy {
        if (!resetCache) cached?.let { return it }
        return authRepository.getPasswordPolicy().getOrNull()?.also { cached = it } ?: cached ?: PasswordPolicy.Default
    }
}
