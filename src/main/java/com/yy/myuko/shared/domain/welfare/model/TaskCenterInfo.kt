/*
 * Immutable snapshot of the task center: coin balance, VIP status and expiry, a coin redeem
 * target, the task list, sign-in progress and view credit.
 */
package com.yy.myuko.shared.domain.welfare.model

data class TaskCenterInfo(
    val coinBalance: Long,
    val vipStatus: Int,
    val vipLabel: String,
    val vipExpireTime: String,
    val redeemTargetCoins: Long,
    val redeemTargetLabel: String,
    val tasks: List<WelfareTask>,
    val todaySigned: Boolean,
    val currentSignDays: Int,
    val viewCredit: Long,
)
