/*
 * Serializable NavRouter carrying phone and email strings, each empty by default.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter

import kotlinx.serialization.Serializable

@Serializable
data class SettingRouter(val phone: String = "", val email: String = "") : NavRouter
