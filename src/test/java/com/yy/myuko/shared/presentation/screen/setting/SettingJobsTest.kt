/*
 * Tests DarkModeViewModel and SkinStoreViewModel directly. Each test gathers the view model's
 * sideEffects into a list and polls with await, which idles Robolectric's main looper between
 * reads. The dark mode test runs without Koin. The skin store test starts Koin itself with the
 * ktor and settings initializers, skinsModule and the application Context, and stop ends that Koin
 * after each test.
 */
package com.yy.myuko.shared.presentation.screen.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.business.skins.di.skinsModule
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.multiplatformSettingsBootInitializer
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreAction
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreEffect
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Dark mode and the skin store: what the two pages' view models decide. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    @After
    fun stop() {
        // Ends the Koin started in skinStoreListsAndAppliesSkins so that a later startKoin does
        // not find one still running.
        stopKoin()
    }

    /** Runs the main looper until [value] gives non-null. */
    private fun <T : Any> await(value: () -> T?): T = runBlocking {
        // delay(10) is the suspension point where withTimeout can cancel the loop after 30 s.
        withTimeout(30_000) {
            var result = value()
            while (result == null) {
                // Runs the tasks posted to the main looper so that the next read can see effects
                // and state updated there.
                ShadowLooper.idleMainLooper()
                delay(10)
                result = value()
            }
            result
        }
    }

    /**
     * On Dispatchers.Unconfined the collection starts at once in the calling thread, so the
     * collector is subscribed before the next dispatchAction and each effect is appended to the
     * returned list.
     */
    private fun <E : Any> collect(effects: Flow<E>): List<E> =
        mutableListOf<E>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { effects.collect { list += it } } }

    @Test
    fun darkModeSwitchesPickTheMode() {
        val model = DarkModeViewModel()
        val effects = collect(model.sideEffects)
        // Turning follow-system off while the screen is actually dark is expected to give
        // ApplyMode(Dark, false); turning dark off while following the system is expected to give
        // ApplyMode(Light, true).
        model.dispatchAction(DarkModeAction.SetFollowSystem(checked = false, isActualDark = true))
        await { effects.firstOrNull() }
        model.dispatchAction(DarkModeAction.SetDarkMode(checked = false, isFollowSystem = true))
        // Waits for the second effect so the assertion compares both.
        await { effects.getOrNull(1) }
        assertEquals(
            listOf(DarkModeEffect.ApplyMode(DarkMode.Dark, false), DarkModeEffect.ApplyMode(DarkMode.Light, true)),
            effects,
        )
    }

    @Test
    fun skinStoreListsAndAppliesSkins() {
        // getAppDeclaration turns the DSL's initializers and modules into the declaration that
        // startKoin runs.
        startKoin(KoinBootDSL(KoinBoot()).apply {
            ktorBootInitializer()
            multiplatformSettingsBootInitializer()
            modules(skinsModule)
            module { single<Context> { ApplicationProvider.getApplicationContext() } }
        }.getAppDeclaration())
        val model = SkinStoreViewModel()
        val effects = collect(model.sideEffects)
        val skins = await { model.state.value.skinsList.takeIf { it.isNotEmpty() } }
        // first throws if no listed skin has supportedDarkMode "dark".
        val dark = skins.first { it.supportedDarkMode == "dark" }
        // Applying a dark skin while the screen is not dark does not apply it at once; it emits a
        // confirm effect with the id and true.
        model.dispatchAction(SkinStoreAction.ApplySkin(dark.skinsId, currentIsDark = false))
        val confirm = await { effects.firstOrNull() }
        assertEquals(SkinStoreEffect.ShowModeChangeConfirm(dark.skinsId, true), confirm)
        model.dispatchAction(SkinStoreAction.ConfirmApplySkin(dark.skinsId))
        // The skin counts as applied only once currentSkinId equals the chosen id.
        await { model.state.value.currentSkinId?.takeIf { it == dark.skinsId } }
    }
}
