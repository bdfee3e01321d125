/*
 * Defines the closed set of card-redeem failures; each case carries a msg for display, and only
 * RateLimitError adds a wait time.
 */
package com.yy.myuko.shared.data.cardredeem.error

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Being sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed interface CardRedeemError {
    val msg: String

    data class InvalidCardKey(override val msg: String) : CardRedeemError

    data class CardNotFound(override val msg: String) : CardRedeemError

    data class CardExpired(override val msg: String) : CardRedeemError

    data class CardFrozen(override val msg: String) : CardRedeemError

    data class AlreadyRedeemed(override val msg: String) : CardRedeemError

    /**
     * The default msg text also says five minutes, so change it together with duration.
     */
    data class RateLimitError(
        override val msg: String = "连续尝试失败次数过多，请5分钟后再试",
        val duration: Duration = 5.minutes,
    ) : CardRedeemError

    data class Unknown(override val msg: String) : CardRedeemError
}
