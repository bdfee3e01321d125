package com.yy.myuko.shared.domain.membership

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import kotlinx.coroutines.flow.StateFlow

/**
 * 会员目录与当前会员身份的唯一数据源(SSOT)。
 */
interface MembershipRepository {
    /** 最近一次成功拉取的目录；尚未拉取为 null。 */
    val catalog: StateFlow<MembershipCatalog?>

    /** 当前会员身份；刷新失败时保持原值。 */
    val currentMembership: StateFlow<CurrentMembership>

    /** 拉取会员目录并更新 [catalog]。 */
    suspend fun refreshCatalog(): Either<GenericError, MembershipCatalog>

    /** 刷新当前会员身份；[force] 为 false 且已有目录时不重拉目录。 */
    suspend fun refreshCurrentMembership(force: Boolean): Either<GenericError, CurrentMembership>
}
