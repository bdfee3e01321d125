package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.shared.domain.membership.model.MembershipLevel

/**
 * 距目标等级还差的金币进度。
 *
 * - [coinsNeeded]：`targetCost - coinBalance`，已夹到 ≥ 0（余额已超过时为 0）。
 * - [fraction]：0f..1f 进度比例。余额 / 目标金币，夹到 [0,1]；targetCost ≤ 0 时为 0。
 */
data class CoinProgress(
    val targetLevel: MembershipLevel,
    val targetCost: Int,
    val coinsNeeded: Long,
    val fraction: Float,
)
