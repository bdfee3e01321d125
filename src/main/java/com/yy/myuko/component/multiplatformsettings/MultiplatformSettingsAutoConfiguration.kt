package com.yy.myuko.component.multiplatformsettings

import com.russhwolf.settings.Settings
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Registered only where no other module has already bound these types.
 */
val MultiplatformSettingsAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration {

    module {

        // Only register a factory when none has been provided elsewhere
        if (missInstances(TypeQualifier(Settings.Factory::class))) {

            // A single factory is shared by every Settings created below.
            single<Settings.Factory>(definition = settingsFactory())
        }

        // Settings are created per name, passed as the first parameter
        if (missInstances(TypeQualifier(Settings::class))) {

            // Each resolution builds a new Settings, so callers must pass the name as a parameter.
            factory<Settings> { (name: String) ->
                get<Settings.Factory>().create(name)
            }
        }
    }
}

