/*
 * Pure functions turn a membership catalog, the member's current state, exchange plan groups and
 * coin balance into member-center display values, with no shared state. benefitRows builds the
 * comparison table and privilegeCells reuses its first five rows; targetLevel picks the level that
 * coinProgress prices; memberLevelOrNull makes expired members count as holders everywhere.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.model.MemberBenefit
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup

/**
 * 由 catalog 派生权益对比表的行（同 key 去重；空 desc 为勾，非空 desc 为文字，该档没有为横线）。
 * 行顺序：最高等级（rank 最大）的权益在前，其余等级独有权益按档位 rank 降序追加。
 * 单元格按 rank 升序输出（与 catalog 列一致），纯函数便于单测。
 */
fun benefitRows(
    catalog: MembershipCatalog,
): List<BenefitRow> {
    // These are the levels in rank order; every row's cells follow this order, so they line up
    // with the catalog columns.
    val sorted = catalog.sortedByRank()
    // key -> 该权益在 catalog 中出现过的代表项。按 key 跨等级去重，倒序遍历时首次写入即 rank 最大
    // 的等级，之后不再覆盖。
    val representative = mutableMapOf<String, MemberBenefit>()
    // Walking the highest rank first lets getOrPut keep that level's item, and the map's insertion
    // order puts the top level's keys first.
    for (level in sorted.asReversed()) {
        for (benefit in level.benefits) representative.getOrPut(benefit.key) { benefit }
    }
    // Example: rank 1 has x, and rank 2 has x and y; the rows are x then y, both taken from rank
    // 2, and x's cells run rank 1, rank 2.
    return representative.map { (key, picked) ->
        BenefitRow(
            sourceBenefit = picked,
            cells = sorted.map { level ->
                val own = level.benefits.firstOrNull { it.key == key }
                when {
                    own == null -> BenefitCell.Dash
                    // A desc made only of whitespace also counts as blank, so it shows a check.
                    own.desc.isBlank() -> BenefitCell.Check
                    else -> BenefitCell.Text(own.desc)
                }
            },
        )
    }
}

/**
 * 距目标等级还差的金币进度。
 *
 * 目标等级见 [targetLevel]。目标金币 = 该档可用兑换档位的最小 cost（无可用兑换则返回 null）；
 * 档位未填 levelId 时沿用所在分组的 levelId。
 * `needed = cost - coinBalance`（≤0 夹到 0）、`fraction = coinBalance / cost`（夹到 [0,1]）。
 */
fun coinProgress(
    current: CurrentMembership,
    catalog: MembershipCatalog,
    groups: List<ExchangePlanGroup>,
    coinBalance: Long,
): CoinProgress? {
    val target = targetLevel(current, catalog) ?: return null
    // This picks the cheapest plan for the target, and a plan with a blank levelId uses its
    // group's levelId. Example: cost 100 and balance 30 give needed 70 and fraction 0.3; balance
    // 150 gives 0 and 1.
    val cost = groups.asSequence()
        .flatMap { group ->
            group.plans.asSequence().filter { plan -> plan.levelId.ifBlank { group.levelId } == target.levelId }
        }
        .minByOrNull { it.cost }
        ?.cost
        ?: return null
    // A cost of zero or below yields fraction 0, however large the balance.
    return CoinProgress(
        targetLevel = target,
        targetCost = cost,
        coinsNeeded = (cost - coinBalance).coerceAtLeast(0L),
        fraction = if (cost > 0) (coinBalance.toFloat() / cost).coerceIn(0f, 1f) else 0f,
    )
}

/**
 * 主 CTA 按钮文案：
 * - 非会员：「兑换会员 解锁专属权益」
 * - 最高档：「续费会员 尊享专属权益」
 * - 其余：「升级会员 尊享更高权益」
 */
fun ctaLabel(
    current: CurrentMembership,
    catalog: MembershipCatalog,
): String = when (val level = memberLevelOrNull(current)) {
    // Only None reaches here, so expired members get the renew or upgrade text.
    null -> "兑换会员 解锁专属权益"
    else -> if (catalog.isHighest(level.levelId)) "续费会员 尊享专属权益" else "升级会员 尊享更高权益"
}

/**
 * 状态徽章所展示的档位：已持有（Active / Expired）取自身档位；非会员回退到 catalog 中第一个
 * 免费档（没有则为 null）。
 */
fun displayLevel(
    current: CurrentMembership,
    catalog: MembershipCatalog,
): MembershipLevel? = memberLevelOrNull(current)
    ?: catalog.levels.firstOrNull { it.isFree }

/**
 * 权益卡展示项：取权益对比表前 5 行，按 [level]（null=非会员）是否拥有该权益给出状态文案；
 * 拥有时附该档的权益项，否则附该行的原始项。
 */
fun privilegeCells(
    catalog: MembershipCatalog,
    level: MembershipLevel?,
): List<PrivilegeCell> = benefitRows(catalog).take(5).map { row ->
    val own = level?.benefits?.firstOrNull { it.key == row.key }
    val status = when {
        // This case is also hit when level is null, for a non-member.
        own == null -> "未解锁"
        own.desc.isBlank() -> "已解锁"
        else -> own.desc
    }
    PrivilegeCell(row.key, row.name, status, own ?: row.sourceBenefit)
}

/** 权益卡提示文案：非会员 / 最高档 / 其余档各一句。 */
fun privilegeHint(
    level: MembershipLevel?,
    catalog: MembershipCatalog?,
): String = when {
    level == null -> "兑换会员解锁更多权益"
    // A null catalog falls through to the upgrade hint.
    catalog?.isHighest(level.levelId) == true -> "已解锁全部专属权益"
    else -> "升级会员解锁更多权益"
}

/**
 * 目标等级：已持有且非最高 → 下一付费档；已持有且为最高 → 自身；
 * 非会员 → 第一个付费等级（catalog 无付费档时为 null）。
 */
fun targetLevel(
    current: CurrentMembership,
    catalog: MembershipCatalog,
): MembershipLevel? {
    val level = memberLevelOrNull(current) ?: return catalog.paidLevels().firstOrNull()
    // Whatever nextPaidLevel returns becomes the target, and a null makes coinProgress return
    // null.
    return if (catalog.isHighest(level.levelId)) level else catalog.nextPaidLevel(level.rank)
}

/** 当前等级：Active / Expired 返回其等级，None 为 null。 */
private fun memberLevelOrNull(membership: CurrentMembership): MembershipLevel? = when (membership) {
    is CurrentMembership.Active -> membership.level
    is CurrentMembership.Expired -> membership.level
    CurrentMembership.None -> null
}
