/*
 * Reads the catalog from LocalMembershipCatalog and repeats the lookup only when the catalog or
 * levelId changes.
 */
package com.yy.myuko.shared.presentation.membership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.yy.myuko.shared.domain.membership.model.MembershipLevel

/** [levelId] 在会员目录中的等级；目录未拉取或没有该等级时为 null。 */
@Composable
fun rememberMemberLevel(levelId: String?): MembershipLevel? {
    val catalog = LocalMembershipCatalog.current
    return remember(catalog, levelId) { catalog?.findById(levelId) }
}
