/*
 * User intents for the cast screen: start a search, pick a device, or leave.
 */
package com.yy.myuko.shared.presentation.screen.cast

sealed interface CastAction {
    data object SearchDevice : CastAction

    data class SelectDevice(val device: CastDeviceInfo) : CastAction

    data object Back : CastAction
}
