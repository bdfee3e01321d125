/*
 * Account id, generation and login flag held as one value with structural equality.
 */
package com.yy.myuko.shared.presentation.report

data class AccountSessionSnapshot(
    val accountId: String = "",
    val generation: Long = 0L,
    val isLoggedIn: Boolean = false,
)
