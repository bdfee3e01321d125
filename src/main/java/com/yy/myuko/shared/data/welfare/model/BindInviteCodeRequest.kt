/*
 * Holds one invite code, which kotlinx.serialization encodes as an object with a single inviteCode
 * field.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class BindInviteCodeRequest(
    val inviteCode: String
)
