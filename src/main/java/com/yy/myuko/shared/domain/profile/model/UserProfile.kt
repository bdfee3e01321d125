/*
 * Holds a user's profile as plain values, with status and sex as Int codes and birthday as a
 * String.
 */
package com.yy.myuko.shared.domain.profile.model

public data class UserProfile(
    val id: String,
    val name: String,
    val email: String,
    val phone: String,
    val avatar: String,
    val showBindEmailBtn: Boolean,
    val status: Int,
    val sex: Int,
    val birthday: String,
)
