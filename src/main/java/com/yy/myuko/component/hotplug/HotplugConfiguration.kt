/*
 * Builds an auto-configuration that registers the given HotplugProperties as a Koin singleton,
 * only as a fallback.
 */
package com.yy.myuko.component.hotplug

import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import org.koin.core.qualifier.TypeQualifier

/**
 * Provides [properties] unless the app's modules already define HotplugProperties.
 */
fun createHotplugConfiguration(properties: HotplugProperties): KoinAutoConfiguration =
    koinAutoConfiguration {
        module {
            // Also matches definitions that bind HotplugProperties as a secondary type; only
            // modules loaded earlier are seen.
            if (missInstances(TypeQualifier(HotplugProperties::class))) {
                single { properties }
            }
        }
    }
