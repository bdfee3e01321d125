package com.yy.myuko.shared.domain.profile.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.domain.profile.error.ProfileError
import com.yy.myuko.shared.domain.profile.model.UserProfile

/** Fetches the signed-in account's profile (and keeps it in the repository). */
class GetUserProfileUseCase(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(): Either<ProfileError, UserProfile> = profileRepository.fetchUserProfile()
}
