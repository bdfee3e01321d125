/*
 * Serializable request body that names an ad slot by its code, with optional slotId and
 * adSessionId that default to null.
 */
package com.yy.myuko.shared.data.ad.api

import kotlinx.serialization.Serializable

@Serializable
public data class GetSignatureRequest public constructor(
    private val slotCode: String,
    private val slotId: String? = null,
    private val adSessionId: String? = null,
)
