/*
 * Serializable skin holding one required background string, which has no default.
 */
package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryPageSkins(
    val background: String
)
