/*
 * Connects a WelfareViewModel to WelfareContent. State is collected with lifecycle awareness and
 * is passed down together with the model's dispatchAction. On entry the screen asks the model to
 * load. The model's side effects become toasts and navigation through WelfareSideEffectCollector.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster

@Composable
fun WelfareScreen(
    toSignIn: () -> Unit = {},
    toGoldCoinDetail: () -> Unit = {},
    onBack: () -> Unit = {},
    toRegister: () -> Unit = {},
    toHome: () -> Unit = {},
    onShare: () -> Unit = {},
    model: WelfareViewModel = viewModel { WelfareViewModel() }
) {
    val state by model.state.collectAsStateWithLifecycle()
    val toaster = LocalToaster.current

    // Keyed on Unit, so Load is sent once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.dispatchAction(WelfareAction.Load)
    }

    // The collector captures the callbacks passed at launch. New lambdas from later recompositions
    // are only used if a different model restarts this effect.
    LaunchedEffect(model) {
        model.sideEffects.collect(WelfareSideEffectCollector(toaster, toHome, toGoldCoinDetail, toRegister))
    }

    WelfareContent(
        state = state,
        dispatch = model.dispatchAction,
        toSignIn = toSignIn,
        onShare = onShare
    )
}
