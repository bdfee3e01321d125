/*
 * Serializable public-key response, where success defaults to true and message to empty when
 * omitted.
 */
package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class EncryptKeyApiData(
    val success: Boolean = true,
    val message: String = "",
    val publicKey: String,
)
