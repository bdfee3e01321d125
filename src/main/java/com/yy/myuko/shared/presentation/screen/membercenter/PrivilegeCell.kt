/*
 * Holds one privilege entry's key, label, value and benefit icon.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.shared.domain.membership.model.MemberBenefit

data class PrivilegeCell(
    val key: String,
    val name: String,
    val value: String,
    val iconSource: MemberBenefit,
)
