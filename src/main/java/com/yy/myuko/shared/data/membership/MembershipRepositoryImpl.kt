/*
 * Keeps the membership catalog and the user's current membership in two StateFlows, which change
 * only on a successful fetch. refreshCurrentMembership depends on the catalog. It uses the held
 * catalog unless force is set or none is held; otherwise it calls refreshCatalog first. It then
 * fetches the identity and resolves its level id against that catalog. The file also maps catalog
 * API data to domain levels, filling in missing colours and ranks.
 */
package com.yy.myuko.shared.data.membership

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.data.membership.api.MembershipApi
import com.yy.myuko.shared.data.membership.model.MemberColorSchemeApiData
import com.yy.myuko.shared.data.membership.model.MemberIdentityApiData
import com.yy.myuko.shared.data.membership.model.MembershipCatalogApiData
import com.yy.myuko.shared.data.membership.model.MembershipLevelApiData
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.BenefitIconLayer
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.model.MemberBenefit
import com.yy.myuko.shared.domain.membership.model.MemberCapabilities
import com.yy.myuko.shared.domain.membership.model.MemberColorPalette
import com.yy.myuko.shared.domain.membership.model.MemberPlan
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.domain.membership.model.MembershipStatus
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 会员数据源：目录与身份各存一份 StateFlow，失败时保持原值。
 */
class MembershipRepositoryImpl(
    private val api: MembershipApi,
    private val clock: Clock = Clock.System,
) : MembershipRepository {
    /**
     * null means no catalog has loaded yet. CurrentMembership.None is the state before the first
     * successful identity fetch.
     */
    private val catalogState = MutableStateFlow<MembershipCatalog?>(null)
    private val membershipState = MutableStateFlow<CurrentMembership>(CurrentMembership.None)

    override val catalog: StateFlow<MembershipCatalog?> = catalogState.asStateFlow()
    override val currentMembership: StateFlow<CurrentMembership> = membershipState.asStateFlow()

    override suspend fun refreshCatalog(): Either<GenericError, MembershipCatalog> =
        api.fetchCatalog().map { it.toDomain() }.mapLeftGenericError().onRight { catalogState.value = it }

    override suspend fun refreshCurrentMembership(force: Boolean): Either<GenericError, CurrentMembership> {
        // The level is looked up in the catalog, so a missing (or forced) catalog is fetched first.
        val catalog = catalogState.value?.takeUnless { force }
            ?: when (val result = refreshCatalog()) {
                is Either.Left -> return result
                is Either.Right -> result.value
            }
        // Reached only with a catalog in hand; a catalog failure has already returned without
        // calling fetchIdentity. When the identity call fails, currentMembership keeps its
        // previous value.
        return api.fetchIdentity().mapLeftGenericError()
            .map { it.toCurrentMembership(catalog) }
            .onRight { membershipState.value = it }
    }

    private fun MemberIdentityApiData.toCurrentMembership(catalog: MembershipCatalog): CurrentMembership {
        // A blank vipLevelId is passed as null. When findById returns no level, the result is
        // None, whatever isVip says.
        val level = catalog.findById(vipLevelId.ifBlank { null }) ?: return CurrentMembership.None
        // An expiry of 0 or less becomes null, meaning no end date.
        val expire = vipExpireTime.takeIf { it > 0 }?.let { Instant.fromEpochMilliseconds(it) }
        val status = MembershipStatus(level.levelId, expire)
        // Active needs isVip and either no end date or an end after now. isVip true with a past
        // expiry gives Expired, and so does isVip false with a future expiry.
        return if (isVip && (expire == null || expire > clock.now())) {
            CurrentMembership.Active(level, status)
        } else {
            CurrentMembership.Expired(level, status)
        }
    }
}

/**
 * index is each level's list position, used for its rank fallback. Every level receives the
 * catalog's colorScheme as its default.
 */
internal fun MembershipCatalogApiData.toDomain(): MembershipCatalog = MembershipCatalog(
    configVersion = configVersion,
    vipSystemEnabled = vipSystemEnabled,
    levels = levels.mapIndexed { index, level -> level.toDomain(index, colorScheme) },
)

/** A level without its own colours takes the catalog's; rank 0 falls back to the list position. */
private fun MembershipLevelApiData.toDomain(index: Int, defaultColors: MemberColorSchemeApiData): MembershipLevel {
    // Only the primary value of the light and dark tokens is taken, so a primary left unset stays
    // an empty string.
    val scheme = colorScheme ?: defaultColors
    // Any rank of 0 or less is replaced by index + 1. For example, a level at index 2 with rank 0
    // gets rank 3, and one with rank 5 keeps 5.
    return MembershipLevel(
        levelId = levelId,
        name = name,
        badgeText = badgeText,
        rank = rank.takeIf { it > 0 } ?: (index + 1),
        isFree = isFree,
        enabled = enabled,
        colors = MemberColorPalette(scheme.light.primary, scheme.dark.primary),
        capabilities = with(capabilities) {
            MemberCapabilities(maxDevices, maxConcurrentDevices, dailyDownloadLimit, hdQuality, adFree)
        },
        benefits = benefits.map { MemberBenefit(it.key, it.name, it.desc, it.icon) },
        plans = plans.map {
            MemberPlan(it.id, it.name, it.durationHours, it.originalPrice, it.salePrice, it.coinPrice, it.badgeText, it.status)
        },
        emblem = emblem.map { BenefitIconLayer(it) },
    )
}
