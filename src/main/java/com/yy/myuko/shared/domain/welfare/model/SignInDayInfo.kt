/*
 * One calendar day's coin reward and whether it is signed.
 */
package com.yy.myuko.shared.domain.welfare.model

data class SignInDayInfo(
    val day: Int,
    val coins: Int,
    val signed: Boolean
)
