package com.yy.myuko.component.kermit

import co.touchlab.kermit.Logger
import com.yy.myuko.component.koin.KoinProperties
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.decodeSection
import com.yy.myuko.component.koin.managedKoinProperties

/**
 * Applies kermit.severity to the global Kermit logger; it runs first, so later components already
 * log at the configured level.
 */
val KermitAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration(priority = 0) {
    val properties = koin.getOrNull<KoinProperties>(managedKoinProperties)
        ?.decodeSection("kermit", KermitProperties.serializer())
        ?: KermitProperties()
    Logger.setMinSeverity(properties.severity)
}
