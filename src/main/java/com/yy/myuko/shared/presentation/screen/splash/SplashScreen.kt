/*
 * Hosts the splash overlay. SplashViewModel supplies the state, an EventRouter carries component
 * events back to it, and SplashScreenComponentNode renders the dynamic layout with the state and
 * config bound under fixed keys. onSplashFinished is called once the state reaches Finished.
 */
package com.yy.myuko.shared.presentation.screen.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.splash.component.SplashButton
import com.yy.myuko.shared.presentation.screen.splash.component.SplashContent
import com.yy.myuko.shared.presentation.screen.splash.component.SplashExistingUser
import com.yy.myuko.shared.presentation.screen.splash.component.SplashNewUserGuide
import com.yy.myuko.shared.presentation.screen.splash.component.SplashPagerSlider
import org.koin.mp.KoinPlatform

/**
 * 闪屏覆盖层：按 [SplashScreenComponentNode] 渲染当前 [SplashState]，结束时调用 [onSplashFinished]。
 */
@Composable
fun SplashScreen(onSplashFinished: () -> Unit) {
    // The repository comes from the Koin container when the view model is first created.
    val viewModel = viewModel { SplashViewModel(KoinPlatform.getKoin().get()) }
    val state by viewModel.stateCollectAsStateWithLifecycle()
    // One router is kept for this composition; events that are not SplashEvent are dropped before
    // reaching the view model.
    val eventRouter = remember { EventRouter() }
    LaunchedEffect(eventRouter) {
        eventRouter.collectAll().collect { event -> if (event is SplashEvent) viewModel.onEvent(event) }
    }
    // Keying on state reruns this check on every state change, so the callback fires when Finished
    // arrives.
    LaunchedEffect(state) {
        if (state is SplashState.Finished) onSplashFinished()
    }
    // Finished carries no config. The safe casts then leave at most one of the two bindings
    // non-null, and both are null once finished.
    val config = when (val s = state) {
        is SplashState.Loading -> s.config
        is SplashState.Showing -> s.config
        SplashState.Finished -> null
    }
    // The "state" key must match the key SplashContentComponent looks up, or rendering fails with
    // an error.
    SplashScreenComponentNode(
        registry = { registerSplashComponents() },
        content = {
            this["state"] = state
            this["newUserGuide"] = config as? SplashConfig.NewUserGuide
            this["existingUser"] = config as? SplashConfig.ExistingUserSplash
        },
        eventRouter = eventRouter,
    )
}

/** 闪屏用到的组件。 */
fun ComponentRegistry.registerSplashComponents() {
    // The root component gets two separate registry builders: the guide branch registers the pager
    // slider and button, and the returning-user branch registers only its own page.
    SplashContent(
        newUserGuide = { registry ->
            registry.SplashNewUserGuide(
                pagerSlider = { SplashPagerSlider() },
                button = { SplashButton() },
            )
        },
        existingUser = { registry -> registry.SplashExistingUser() },
    )
}
