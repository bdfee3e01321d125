/*
 * Cast screen state: the chosen device id, the devices found so far, and a search flag that starts
 * true.
 */
package com.yy.myuko.shared.presentation.screen.cast

import androidx.compose.runtime.Immutable

@Immutable
data class CastState(
    val currentId: String? = null,
    val devices: List<CastDeviceInfo> = emptyList(),
    val isSearching: Boolean = true,
    val searchSessionId: Long = 0,
)
