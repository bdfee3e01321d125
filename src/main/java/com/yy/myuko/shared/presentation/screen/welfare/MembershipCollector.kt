/*
 * Takes a pair of membership catalog and resolved level and writes both into the welfare state in
 * one state copy, so the two fields change together.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收会员 catalog + 当前档位更新 UI 状态 —— 把 catalog 与解析出的当前档位一并写入 [WelfareState]。
 * 上游为 [MembershipPairMapper]。
 */
internal class MembershipCollector(
    private val viewModel: WelfareViewModel,
) : FlowCollector<Pair<MembershipCatalog?, MembershipLevel?>> {
    override suspend fun emit(value: Pair<MembershipCatalog?, MembershipLevel?>) {
        val catalog = value.first
        val level = value.second
        // Either value may be null and is written as is, which clears any earlier catalog or
        // level.
        viewModel.updateState { copy(catalog = catalog, currentLevel = level) }
    }
}
