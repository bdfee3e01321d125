/*
 * Immutable value bundling placement, slot, signature, nonce, user and device identifiers.
 */
package com.yy.myuko.shared.domain.ad

data class AdConfig(
    val placementId: String,
    val slotCode: String,
    val signature: String,
    val nonce: String,
    val userId: String,
    val deviceId: String,
)
