/*
 * Serializable email suffix entry, whose description defaults to empty when absent.
 */
package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailWhitelistItem(
    val suffix: String,
    val description: String = "",
)
