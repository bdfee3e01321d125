/*
 * Registers the profile use cases as Koin singletons; each takes the ProfileRepository bound
 * elsewhere in the container, and UpdateProfileUseCase also gets the shared NicknameValidator.
 */
package com.yy.myuko.shared.domain.profile.di

import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import com.yy.myuko.shared.domain.profile.usecase.NicknameValidator
import com.yy.myuko.shared.domain.profile.usecase.QueryPublicProfileUseCase
import com.yy.myuko.shared.domain.profile.usecase.UpdateProfileUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin registrations for the profile domain use cases (all singletons).

private fun configureModule(module: Module) {
    module.single { NicknameValidator() }
    module.single { GetUserProfileUseCase(get<ProfileRepository>()) }
    module.single {
        UpdateProfileUseCase(
            get<ProfileRepository>(),
            get<NicknameValidator>(),
        )
    }
    module.single { QueryPublicProfileUseCase(get<ProfileRepository>()) }
}

/**
 * With createdAtStart false, no instance is built until first requested, so a missing binding
 * fails only at that lookup.
 */
val ProfileDomainModule = module(createdAtStart = false) { configureModule(this) }
