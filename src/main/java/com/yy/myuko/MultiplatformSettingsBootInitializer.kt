/*
 * Adds the multiplatform-settings auto-configuration to the Koin boot DSL, which registers the
 * key-value settings factory.
 */
package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsAutoConfiguration

/**
 * Registers the key-value settings factory.
 */
fun KoinBootDSL.multiplatformSettingsBootInitializer() {
    autoConfigurations(MultiplatformSettingsAutoConfiguration)
}
