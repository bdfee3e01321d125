/*
 * Registers the bind-email overlay in Koin for the bindingemail screen.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail.di

import com.yy.myuko.core.ui.foundation.overlay.OverlayProvider
import com.yy.myuko.shared.data.app.local.AppSettings
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay

import org.koin.dsl.bind
import org.koin.dsl.module

val bindingEmailUiModule = module {
    // single keeps one instance per container, and bind registers that same instance under
    // OverlayProvider as well.
    single {
        BindEmailOverlay(
            get<AuthRepository>(),
            get<ProfileRepository>(),
            get<AppSettings>()
        )
    } bind OverlayProvider::class
}
