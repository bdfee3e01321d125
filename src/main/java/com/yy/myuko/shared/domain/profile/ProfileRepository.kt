/*
 * Contract for the signed-in account's profile; every call reports failure as ProfileError.
 */
package com.yy.myuko.shared.domain.profile

import arrow.core.Either
import com.yy.myuko.shared.domain.profile.error.ProfileError
import com.yy.myuko.shared.domain.profile.model.PresetAvatarPage
import com.yy.myuko.shared.domain.profile.model.UpdateProfileInput
import com.yy.myuko.shared.domain.profile.model.UserProfile
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in account's profile: the last one fetched or saved is kept in [userProfile].
 */
interface ProfileRepository {
    /**
     * Nullable, so collectors must cope with there being no profile yet.
     */
    val userProfile: StateFlow<UserProfile?>

    suspend fun fetchUserProfile(): Either<ProfileError, UserProfile>

    suspend fun updateProfile(input: UpdateProfileInput): Either<ProfileError, UserProfile>

    /**
     * Takes no paging argument and returns a single page of presets.
     */
    suspend fun getPresetAvatarPage(): Either<ProfileError, PresetAvatarPage>
}
