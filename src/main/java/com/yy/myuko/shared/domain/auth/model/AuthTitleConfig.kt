/*
 * Groups main title lines, subtitle segments and a decor-icon visibility flag.
 */
package com.yy.myuko.shared.domain.auth.model

data class AuthTitleConfig(
    val mainTitleLines: List<String>,
    val subTitleSegments: List<AuthTextSegment>,
    val showDecorIcon: Boolean,
)
