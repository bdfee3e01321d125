/*
 * Serializable icon URLs for one navigation item; selectedIconUrl may be omitted.
 */
package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

@Serializable
data class NavigationItemSkins(
    val itemId: String,
    val iconUrl: String,
    val selectedIconUrl: String? = null
)
