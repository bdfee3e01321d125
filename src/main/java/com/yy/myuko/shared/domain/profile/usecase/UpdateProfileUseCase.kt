package com.yy.myuko.shared.domain.profile.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.domain.profile.error.ProfileError
import com.yy.myuko.shared.domain.profile.model.UpdateProfileInput
import com.yy.myuko.shared.domain.profile.model.UserProfile

/** Saves the changed fields; a new nickname is checked first. */
class UpdateProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val nicknameValidator: NicknameValidator,
) {
    suspend operator fun invoke(input: UpdateProfileInput): Either<ProfileError, UserProfile> = either {
        val name = input.name?.let { nicknameValidator(it).bind() }
        profileRepository.updateProfile(input.copy(name = name)).bind()
    }
}

/** A nickname is trimmed, must not be empty and is at most [MAX_LENGTH] characters. */
class NicknameValidator {
    operator fun invoke(nickname: String): Either<ProfileError, String> = either {
        val name = nickname.trim()
        if (name.isEmpty()) raise(ProfileError.NicknameEmpty)
        if (name.length > MAX_LENGTH) raise(ProfileError.NicknameTooLong(MAX_LENGTH))
        name
    }

    private companion object {
        const val MAX_LENGTH = 20
    }
}

/** Registered for another account's public profile; no screen here asks for one yet. */
class QueryPublicProfileUseCase(
    private val profileRepository: ProfileRepository,
)
