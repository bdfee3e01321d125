/*
 * Serializable actor record that still decodes when fields are missing, since every property has a
 * default value.
 */
package com.yy.myuko.shared.data.notification.model

import kotlinx.serialization.Serializable

@Serializable
data class ActorApi(
    val id: String = "",
    val name: String = "",
    val avatar: String = "",
    val isVip: Boolean = false,
    val avatarFrame: String? = null
)
