/*
 * Builds the register-screen subtitle from the membership catalog: the first enabled paid level
 * supplies a highlighted name, up to three benefit texts and the price of its cheapest qualifying
 * plan. cached() maps whatever catalog the repository already holds, while observe() emits that
 * cached result and then the mapping of a freshly refreshed catalog. Both go through
 * toRegisterTitleConfig, which returns null when VIP is off, no paid level is enabled, or neither
 * benefit nor price text exists, so collectors must handle null.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.auth.model.AuthTextSegment
import com.yy.myuko.shared.domain.auth.model.AuthTitleConfig
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.MemberBenefit
import com.yy.myuko.shared.domain.membership.model.MemberPlan
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRegisterTitleConfigUseCase(
    private val membershipRepository: MembershipRepository,
) {
    fun cached(): AuthTitleConfig? =
        membershipRepository.catalog.value?.toRegisterTitleConfig()

    fun observe(): Flow<AuthTitleConfig?> =
        flow {
            // A null cached config is skipped, so the first emission may come only after the
            // refresh, and the refreshed result itself may still be null.
            cached()?.let { emit(it) }

            // A failed refresh emits nothing further.
            when (val result = membershipRepository.refreshCatalog()) {
                is Either.Left -> Unit
                is Either.Right -> emit(result.value.toRegisterTitleConfig())
            }
        }

    /**
     * Example: benefit texts "A", "", "A", "B", "C", "D" give "A · B · C", since blanks and
     * repeats are dropped before the first three are taken.
     */
    private fun List<MemberBenefit>.toBenefitText(): String =
        asSequence()
            .map { it.displayText() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(3)
            .joinToString(" · ")

    private fun MembershipLevel.displayName(): String = badgeText.ifBlank { name }

    /**
     * Only the "ad_free" key prefers name over desc; every other key prefers desc, and each falls
     * back to the other when blank.
     */
    private fun MemberBenefit.displayText(): String =
        when (key) {
            "ad_free" -> name.ifBlank { desc }
            else -> desc.ifBlank { name }
        }

    private fun MemberPlan.toPriceText(): String = "仅 ¥${salePriceInCents.centsToYuanText()}${billingCycleLabel()}起"

    /**
     * Only exactly 168, 720, 2160 or 8760 hours (7, 30, 90 or 365 days) get a cycle suffix; any
     * other duration adds nothing to the price text.
     */
    private fun MemberPlan.billingCycleLabel(): String =
        when (durationHours.toInt()) {
            168 -> "/周"
            720 -> "/月"
            2160 -> "/季"
            8760 -> "/年"
            else -> ""
        }

    /**
     * Example: 1990 gives "19.90", 1205 gives "12.05" through zero-padding, and 1200 gives "12"
     * with no decimals.
     */
    private fun Int.centsToYuanText(): String {
        val yuan = this / 100
        val cent = this % 100
        return if (cent == 0) {
            "$yuan"
        } else {
            "$yuan.${cent.toString().padStart(2, '0')}"
        }
    }

    private fun MembershipCatalog.toRegisterTitleConfig(): AuthTitleConfig? {
        if (!vipSystemEnabled) return null

        // paidLevels() order decides which level is shown, since the first enabled one wins.
        val level =
            paidLevels().firstOrNull { it.enabled }
                ?: return null
        val benefitText = level.benefits.toBenefitText()
        val priceText =
            level
                .plans
                .lowestSalePlan()
                ?.toPriceText()
                ?: ""

        // The level name alone is not enough for a title; at least one of the benefit or price
        // texts must be non-blank.
        if (benefitText.isBlank() && priceText.isBlank()) return null

        return AuthTitleConfig(
            mainTitleLines = AuthTitleMainLines,
            subTitleSegments =
                buildList {
                    add(
                        AuthTextSegment(
                            text = "注册即享 ",
                        ),
                    )
                    add(
                        AuthTextSegment(
                            text = level.displayName(),
                            highlighted = true,
                        ),
                    )
                    if (benefitText.isNotBlank()) {
                        add(
                            AuthTextSegment(
                                text = " 特权：$benefitText",
                            ),
                        )
                    }
                    if (priceText.isNotBlank()) {
                        add(
                            AuthTextSegment(
                                text = "，$priceText",
                                highlighted = true,
                            ),
                        )
                    }
                },
            true,
        )
    }

    /**
     * Only plans with status 1 and a positive sale price count, and on a tie the first such plan
     * in list order is kept; if none qualify, the result is null and the price text becomes empty.
     */
    private fun List<MemberPlan>.lowestSalePlan(): MemberPlan? =
        asSequence()
            .filter { it.status == 1 && it.salePriceInCents > 0 }
            .minByOrNull { it.salePriceInCents }

    private companion object {
        val AuthTitleMainLines =
            listOf(
                "登录注册，",
                "解锁你的专属影视世界",
            )
    }
}
