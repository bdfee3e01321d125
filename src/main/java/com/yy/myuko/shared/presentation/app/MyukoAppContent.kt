/*
 * Builds the app's root UI: it takes the start route from AppViewModel and runs a session
 * coordinator made with Koin-resolved use cases and the current navigator. The navigation graph
 * and the splash screen share one full-size Box, with the splash above. When the splash finishes,
 * the phase becomes None and LocalOverlayCompleted turns true for all content below.
 */
package com.yy.myuko.shared.presentation.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.ProvideAppWindowSize
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.navigation.LocalNavigator
import com.yy.myuko.shared.domain.auth.usecase.AcknowledgeSessionInvalidationUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveSessionInvalidationsUseCase
import com.yy.myuko.shared.presentation.navigation.AppNavigation
import com.yy.myuko.shared.presentation.screen.splash.SplashScreen
import org.koin.mp.KoinPlatform

// True once the splash overlay has been dismissed.
val LocalOverlayCompleted: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

@Composable
fun MyukoAppContent() {
    val navigator = LocalNavigator.current
    val viewModel: AppViewModel = viewModel { AppViewModel() }
    val appState by viewModel.stateCollectAsStateWithLifecycle()
    // Keyed on navigator, so a new navigator builds a new coordinator with freshly resolved use
    // cases.
    val navigationCoordinator = remember(navigator) {
        AppSessionNavigationCoordinator(
            observeSessionInvalidations = KoinPlatform.getKoin().get<ObserveSessionInvalidationsUseCase>(),
            acknowledgeSessionInvalidation = KoinPlatform.getKoin().get<AcknowledgeSessionInvalidationUseCase>(),
            navigator = navigator,
        )
    }
    // Keyed on the coordinator, so observe() is cancelled and restarted when it is rebuilt, and
    // cancelled when this composable leaves composition.
    LaunchedEffect(navigationCoordinator) {
        navigationCoordinator.observe()
    }
    // Plain remember, so the phase is lost when the composition is recreated, and the splash is
    // shown again.
    var overlayPhase by remember { mutableStateOf(OverlayPhase.Splash) }

    ProvideAppWindowSize {
        CompositionLocalProvider(
            LocalOverlayCompleted provides (overlayPhase == OverlayPhase.None),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MyukoTheme.colorScheme.bgColorPage),
                contentAlignment = Alignment.TopStart,
            ) {
                // Declared before the splash, so it is drawn beneath it and composes from the
                // start.
                AppNavigation(
                    navigator = navigator,
                    startRoute = appState.startRoute,
                )

                // Stays in composition after finishing; the callback only flips the phase.
                SplashScreen(
                    onSplashFinished = { overlayPhase = OverlayPhase.None },
                )
            }
        }
    }
}
