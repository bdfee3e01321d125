/*
 * Fetches and saves the profile through ProfileApi and publishes each successful result in
 * userProfile; a failure leaves the last value in place. Presets fetched by getPresetAvatarPage
 * are cached, so updateProfile can turn a chosen id into its URL. Server errors that mean no
 * session become UserNotLoggedIn.
 */
package com.yy.myuko.shared.data.profile

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.domain.profile.error.ProfileError
import com.yy.myuko.shared.domain.profile.model.PageInfo
import com.yy.myuko.shared.domain.profile.model.PresetAvatar
import com.yy.myuko.shared.domain.profile.model.PresetAvatarPage
import com.yy.myuko.shared.domain.profile.model.UpdateProfileInput
import com.yy.myuko.shared.domain.profile.model.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the last profile fetched or saved; a preset avatar is sent as its picture address.
 */
class ProfileRepositoryImpl(
    private val profileApi: ProfileApi,
) : ProfileRepository {
    private val profile = MutableStateFlow<UserProfile?>(null)
    override val userProfile: StateFlow<UserProfile?> = profile.asStateFlow()

    /**
     * Filled only by getPresetAvatarPage and replaced as a whole on each fetch; it stays empty
     * until then.
     */
    private var presetAvatars: List<PresetAvatar> = emptyList()

    override suspend fun fetchUserProfile(): Either<ProfileError, UserProfile> =
        profileApi.userInfo().map { it.toUserProfile() }.mapLeft { it.toProfileError() }.onRight { profile.value = it }

    override suspend fun updateProfile(input: UpdateProfileInput): Either<ProfileError, UserProfile> {
        // An explicit avatar wins. Otherwise the id is looked up in the cached presets: id a1 with
        // a cached URL U sends U, and an id not in the cache is sent unchanged. With neither an
        // avatar nor an id, null is sent.
        val avatar = input.avatar ?: input.avatarId?.let { id -> presetAvatars.firstOrNull { it.id == id }?.url ?: id }
        return profileApi.updateProfile(UpdateProfileApiRequest(input.name, avatar, input.sex, input.birthday))
            .map { data ->
                // The server may not store every field; the saved ones are kept as sent.
                data.toUserProfile().let { saved ->
                    saved.copy(sex = input.sex ?: saved.sex, birthday = input.birthday ?: saved.birthday)
                }
            }
            .mapLeft { it.toProfileError() }
            .onRight { profile.value = it }
    }

    override suspend fun getPresetAvatarPage(): Either<ProfileError, PresetAvatarPage> =
        profileApi.defaultAvatars().map { data ->
            val list = data.avatars.map { PresetAvatar(it.id, it.url, it.name) }
            presetAvatars = list
            // All presets come back as one page, whose PageInfo takes the list size and 1.
            PresetAvatarPage(list, PageInfo(list.size.toLong(), 1))
        }.mapLeft { it.toProfileError() }

    /**
     * showBindEmailBtn is true exactly when the server's email is blank.
     */
    private fun UserProfileApiData.toUserProfile() = UserProfile(
        id = userId,
        name = nickname,
        email = email,
        phone = phone,
        avatar = avatar,
        showBindEmailBtn = email.isBlank(),
        status = status,
        sex = sex,
        birthday = birthday,
    )

    /** 4209 and 401 mean no session. */
    private fun DomainError.toProfileError(): ProfileError = when {
        // Either condition is enough on its own; any other error, including other HTTP codes, is
        // wrapped as Generic.
        this is DomainError.Network.Unauthorized -> ProfileError.UserNotLoggedIn
        this is DomainError.Network.Http && code == 4209 -> ProfileError.UserNotLoggedIn
        else -> ProfileError.Generic(toGenericError())
    }
}
