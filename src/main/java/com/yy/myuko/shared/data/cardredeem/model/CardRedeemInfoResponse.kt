/*
 * Holds card-redeem info decoded with kotlinx.serialization; every field lacks a default, so each
 * is required.
 */
package com.yy.myuko.shared.data.cardredeem.model

import kotlinx.serialization.Serializable

@Serializable
data class CardRedeemInfoResponse(
    val redeemType: Int,
    val faceValue: Int,
    val unit: Int,
    val coinAmount: Long,
    val status: Int,
    val expiredAt: Long,
)
