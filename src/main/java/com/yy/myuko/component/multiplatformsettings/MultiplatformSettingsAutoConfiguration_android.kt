package com.yy.myuko.component.multiplatformsettings

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runs inside the Koin scope so it can resolve its dependencies; an Android Context must already
 * be registered in Koin when this factory is first resolved.
 */
fun settingsFactory(): Scope.(ParametersHolder) -> Settings.Factory = {
    SharedPreferencesSettings.Factory(get<Context>())
}
