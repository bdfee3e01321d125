/*
 * Describes the desktop settings, which have one optional name, under the same key prefix that the
 * DSL builds.
 */
package com.yy.myuko.component.multiplatformsettings

import com.yy.myuko.component.koin.KoinPropInstance

class MultiplatformSettingsProperties {

    @KoinPropInstance(preKey = "multiplatform-settings.desktop")
    data class DeskTop(
        val name: String? = null
    ) {
        companion object
    }
}
