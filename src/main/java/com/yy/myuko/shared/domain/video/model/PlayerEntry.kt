/*
 * Immutable data holder pairing a code and name, with an isLocalOnly flag that defaults to false.
 */
package com.yy.myuko.shared.domain.video.model

data class PlayerEntry(
    val code: String,
    val name: String,
    val isLocalOnly: Boolean = false
)
