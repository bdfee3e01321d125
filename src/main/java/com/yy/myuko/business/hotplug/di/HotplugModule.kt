/*
 * Registers the hot-update graph with Koin. Every collaborator is a single, so all users share one
 * client, one store, one crash marker and one HotplugRunMutex. Only HotplugCoordinator is a
 * factory and is built anew on each get(). Constructor arguments are resolved by type, so each
 * get() picks the registered single of the matching type.
 */
package com.yy.myuko.business.hotplug.di

import com.yy.myuko.business.hotplug.core.BaseApkUpgradeCoordinator
import com.yy.myuko.business.hotplug.core.HotplugClient
import com.yy.myuko.business.hotplug.core.HotplugCoordinator
import com.yy.myuko.business.hotplug.core.HotplugDecisionPolicy
import com.yy.myuko.business.hotplug.core.usecase.BaseApkUpdateUseCase
import com.yy.myuko.business.hotplug.core.usecase.HotplugReportUseCase
import com.yy.myuko.business.hotplug.core.usecase.LoadLocalPatchUseCase
import com.yy.myuko.business.hotplug.core.usecase.PatchUpdateUseCase
import com.yy.myuko.business.hotplug.core.usecase.RescueHotplugUseCase
import com.yy.myuko.business.hotplug.core.usecase.RevokePatchUseCase
import com.yy.myuko.business.hotplug.store.HotplugStore
import com.yy.myuko.business.hotplug.store.createStartupCrashMarker
import com.yy.myuko.business.hotplug.util.HotplugRunMutex
import com.yy.myuko.business.hotplug.util.androidBaseApkInstaller
import org.koin.dsl.module

/**
 * Hot-update definitions. The coordinator is a factory: each run cleans up after itself. Requests
 * go through the app's HttpClient; HotplugProperties comes from the hotplug component.
 */
val hotplugModule = module {
    single { HotplugClient(get()) }
    single { HotplugStore(get()) }
    // Bound under the StartupCrashMarker interface that its factory function returns.
    single { createStartupCrashMarker(get()) }
    // The same instance reaches both BaseApkUpgradeCoordinator and HotplugCoordinator, so their
    // runMutex.withLock calls go through one shared object.
    single { HotplugRunMutex() }
    single { HotplugDecisionPolicy() }
    single { androidBaseApkInstaller() }
    single { HotplugReportUseCase(get(), get()) }
    single { PatchUpdateUseCase(get(), get(), get(), get()) }
    single { BaseApkUpdateUseCase(get(), get()) }
    single { RevokePatchUseCase(get(), get()) }
    single { RescueHotplugUseCase(get(), get()) }
    single { LoadLocalPatchUseCase(get()) }
    // Arguments are matched by type in constructor order: Context, client, policy, base apk use
    // case, installer, mutex, properties.
    single { BaseApkUpgradeCoordinator(get(), get(), get(), get(), get(), get(), get()) }
    factory {
        HotplugCoordinator(
            context = get(),
            client = get(),
            store = get(),
            installer = get(),
            decisionPolicy = get(),
            hotplugReportUseCase = get(),
            patchUpdateUseCase = get(),
            baseApkUpdateUseCase = get(),
            revokePatchUseCase = get(),
            rescueHotplugUseCase = get(),
            startupCrashMarker = get(),
            runMutex = get(),
            loadLocalPatchUseCase = get(),
            properties = get(),
        )
    }
}
