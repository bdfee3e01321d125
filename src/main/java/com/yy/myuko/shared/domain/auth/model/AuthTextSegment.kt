/*
 * Holds one piece of text and whether it is shown highlighted.
 */
package com.yy.myuko.shared.domain.auth.model

data class AuthTextSegment(
    val text: String,
    val highlighted: Boolean = false,
)
