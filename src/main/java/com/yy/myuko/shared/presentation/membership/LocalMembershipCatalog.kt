package com.yy.myuko.shared.presentation.membership

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog

/** 会员目录；尚未拉取时为 null。 */
val LocalMembershipCatalog: ProvidableCompositionLocal<MembershipCatalog?> = compositionLocalOf { null }
