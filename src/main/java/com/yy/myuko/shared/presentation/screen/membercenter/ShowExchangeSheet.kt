/*
 * Actions the member center screen emits; one opens the exchange sheet.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

sealed interface MemberCenterAction {
    /** 打开兑换面板，[preferredLevelId] 为打开时优先预选的档位。 */
    data class ShowExchangeSheet(
        val preferredLevelId: String?,
    ) : MemberCenterAction
}
