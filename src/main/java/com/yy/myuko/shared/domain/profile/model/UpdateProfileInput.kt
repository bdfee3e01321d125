/*
 * Carries profile fields to update; every field defaults to null, so callers pass only the ones
 * they set.
 */
package com.yy.myuko.shared.domain.profile.model

public data class UpdateProfileInput(
    val name: String? = null,
    val avatarId: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val birthday: String? = null,
)
