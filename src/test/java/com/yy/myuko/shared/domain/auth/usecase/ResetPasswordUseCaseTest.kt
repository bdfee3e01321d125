/*
 * Tests the change-password use case wired to the fake repository, with its policy check built on
 * the same fake. Each test sets the fake's replies and calls the use case with the old, new and
 * confirmation passwords. It then checks both the result and the fake's calls list, which stays
 * empty whenever validation or the key fetch stops the request.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.left
import arrow.core.right
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.error.ResetPasswordError
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Change password: what the form must satisfy before the request, and the request itself. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordUseCaseTest {
    private val repository = FakeAuthRepository()
    private val reset = ResetPasswordUseCase(repository, GetPasswordPolicyUseCase(repository))

    @Test
    fun sendsBothPasswordsWithTheServerKey() = runTest {
        assertEquals(Unit.right(), reset("old123", "new456", "new456"))
        // The key sent is "pk", the fake's default key reply.
        assertEquals(listOf(listOf("reset", "old123", "new456", "pk")), repository.calls)
    }

    @Test
    fun formRulesComeFirstThenTheServerPolicy() = runTest {
        // This policy needs at least 8 characters and a digit, so "abc1" fails on length and
        // "abcdefgh" fails on the missing number.
        repository.policyReply = PasswordPolicy(minLength = 8, requireNumber = true).right()
        // Each case passes the checks before it and breaks exactly one: first an empty old
        // password, then a mismatch, then a new password equal to the old one, then the policy
        // rules.
        assertEquals(ResetPasswordError.EmptyOldPassword.left(), reset("", "a", "a"))
        assertEquals(ResetPasswordError.PasswordMismatch.left(), reset("old", "abc", "abd"))
        assertEquals(ResetPasswordError.SameAsOldPassword.left(), reset("same", "same", "same"))
        assertEquals(ResetPasswordError.PasswordTooShort(8).left(), reset("old", "abc1", "abc1"))
        assertEquals(ResetPasswordError.PasswordMissingNumber.left(), reset("old", "abcdefgh", "abcdefgh"))
        assertEquals(emptyList<Any>(), repository.calls)
    }

    @Test
    fun missingKeyStopsTheRequest() = runTest {
        // The key failure reaches the caller as a user-facing message, not as the raw timeout.
        repository.keyReply = DomainError.Network.Timeout.left()
        assertEquals("获取加密密钥失败，请稍后重试", reset("old123", "new456", "new456").leftOrNull()?.message)
        assertEquals(emptyList<Any>(), repository.calls)
    }
}
