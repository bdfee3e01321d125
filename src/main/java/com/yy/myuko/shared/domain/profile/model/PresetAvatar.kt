/*
 * Holds one preset avatar choice: its id, image url and display name.
 */
package com.yy.myuko.shared.domain.profile.model

public data class PresetAvatar(
    val id: String,
    val url: String,
    val name: String,
)
