/*
 * Outcome of binding an invite code: a success flag plus a message.
 */
package com.yy.myuko.shared.domain.welfare.model

data class BindInviteCodeResult(
    val success: Boolean,
    val message: String,
)
