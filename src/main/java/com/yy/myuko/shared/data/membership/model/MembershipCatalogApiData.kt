/*
 * Decoding models of the membership catalog and of the member identity fields in user/info. The
 * catalog holds levels, and each level carries capabilities, benefits, plans and an optional color
 * scheme of its own next to the catalog's scheme. Every field but levelId has a default, so absent
 * JSON fields decode as empty, zero or false, except vipSystemEnabled and enabled (true) and a
 * plan's status (1).
 */
package com.yy.myuko.shared.data.membership.model

import kotlinx.serialization.Serializable

/**
 * membership/catalog 的 data。缺省的 [vipSystemEnabled] 视为开启；[colorScheme] 为未单独配色等级的默认色。
 */
@Serializable
data class MembershipCatalogApiData(
    val configVersion: Long = 0,
    val vipSystemEnabled: Boolean = true,
    val levels: List<MembershipLevelApiData> = emptyList(),
    val colorScheme: MemberColorSchemeApiData = MemberColorSchemeApiData(),
)

/** 单个等级；[rank] 为 0 表示未下发，按列表位置排序。 */
@Serializable
data class MembershipLevelApiData(
    val levelId: String,
    val name: String = "",
    val badgeText: String = "",
    val rank: Int = 0,
    val isFree: Boolean = false,
    val enabled: Boolean = true,
    val colorScheme: MemberColorSchemeApiData? = null,
    val capabilities: MemberCapabilitiesApiData = MemberCapabilitiesApiData(),
    val benefits: List<MemberBenefitApiData> = emptyList(),
    val plans: List<MemberPlanApiData> = emptyList(),
    val emblem: List<String> = emptyList(),
)

/**
 * What a level allows; absent limits decode as 0 and absent flags as false.
 */
@Serializable
data class MemberCapabilitiesApiData(
    val maxDevices: Int = 0,
    val maxConcurrentDevices: Int = 0,
    val dailyDownloadLimit: Int = 0,
    val hdQuality: Boolean = false,
    val adFree: Boolean = false,
)

/**
 * One benefit of a level: key, name, description and icon, each empty when absent.
 */
@Serializable
data class MemberBenefitApiData(
    val key: String = "",
    val name: String = "",
    val desc: String = "",
    val icon: String = "",
)

/** 售卖方案；价格单位为分。 */
@Serializable
data class MemberPlanApiData(
    val id: String = "",
    val name: String = "",
    val durationHours: Long = 0,
    val originalPrice: Int = 0,
    val salePrice: Int = 0,
    val coinPrice: Long = 0,
    val badgeText: String = "",
    val status: Int = 1,
)

/** user/info 中与会员身份有关的字段；[vipExpireTime] 为毫秒时间戳，0 表示从未开通。 */
@Serializable
data class MemberIdentityApiData(
    val isVip: Boolean = false,
    val vipLevelId: String = "",
    val vipExpireTime: Long = 0,
)
