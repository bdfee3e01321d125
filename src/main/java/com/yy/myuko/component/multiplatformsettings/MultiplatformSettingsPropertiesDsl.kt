/*
 * Provides the entry point of the settings properties DSL as an extension on KoinProperties.
 */
package com.yy.myuko.component.multiplatformsettings

import com.yy.myuko.component.koin.KoinProperties

private val _deskTopDefaults: MultiplatformSettingsProperties.DeskTop by lazy { MultiplatformSettingsProperties.DeskTop() }

fun KoinProperties.multiplatformSettings(block: MultiplatformSettingsPropertiesScope.() -> Unit) {
    // This root prefix becomes multiplatform-settings.desktop inside the scope, which matches the
    // key in the DeskTop annotation.
    MultiplatformSettingsPropertiesScope(this, "multiplatform-settings").block()
}
