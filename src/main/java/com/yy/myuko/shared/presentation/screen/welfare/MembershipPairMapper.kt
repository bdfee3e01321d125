package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.membership.model.MembershipLevel

/**
 * 会员 catalog + id 组合 —— 用 id 在 catalog 中查当前档位,
 * 把解析后的 [MembershipLevel] 与 catalog 一并输出;catalog 为 null 时档位也为 null。
 */
internal class MembershipPairMapper {
    /**
     * The id lookup runs only when a catalog is present. A null catalog always yields (null,
     * null).
     */
    suspend operator fun invoke(
        m: MembershipCatalog?,
        accountId: String,
    ): Pair<MembershipCatalog?, MembershipLevel?> =
        Pair(first = m, second = m?.findById(accountId))
}
