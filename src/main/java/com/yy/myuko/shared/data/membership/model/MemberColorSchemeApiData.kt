/*
 * Serializable pair of member color token sets, one per light and dark theme.
 */
package com.yy.myuko.shared.data.membership.model

import kotlinx.serialization.Serializable

/**
 * Both fields default, so JSON missing either key still decodes.
 */
@Serializable
data class MemberColorSchemeApiData(
    val light: MemberColorTokensApiData = MemberColorTokensApiData(),
    val dark: MemberColorTokensApiData = MemberColorTokensApiData(),
)
