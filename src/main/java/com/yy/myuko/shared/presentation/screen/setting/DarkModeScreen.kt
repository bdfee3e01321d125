/*
 * Renders the dark mode page as two switches whose checked states are read from LocalDarkMode on
 * every composition. Each toggle goes to DarkModeViewModel as a DarkModeAction that also carries
 * the other switch's current state. The view model answers with ApplyMode side effects, which this
 * screen writes back into LocalDarkMode, so a switch moves only after that effect arrives. An
 * effect may also ask for a toast saying follow-system was turned off.
 */
package com.yy.myuko.shared.presentation.screen.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.ActualDarkMode
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.theme.LocalDarkMode
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.presentation.widget.NavBar

/** The dark mode page (SettingThemeRouter): follow the system, or pick dark or light. */
@Composable
fun DarkModeScreen(onBack: () -> Unit) {
    // The initializer runs only when the ViewModelStoreOwner holds no instance yet, so
    // recomposition keeps the same model.
    val model: DarkModeViewModel = viewModel { DarkModeViewModel() }
    val darkModeState = LocalDarkMode.current
    val toaster = LocalToaster.current
    // Effects are applied here because LocalDarkMode is read in composition; assigning its value
    // is what changes the app's mode.
    model.collectSideEffects { effect ->
        when (effect) {
            is DarkModeEffect.ApplyMode -> {
                darkModeState.value = effect.mode
                if (effect.notifyFollowSystemDisabled) toaster.show("已关闭跟随系统")
            }
        }
    }
    // The dark switch uses the resolved mode, so with follow-system on it still shows whether the
    // page is dark right now.
    val followSystem = darkModeState.value == DarkMode.System
    val isActualDark = darkModeState.value.toActualDarkMode() == ActualDarkMode.Dark
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "深色模式", onBack = onBack)
        SwitchRow("跟随系统", followSystem) {
            // Sending isActualDark lets turning follow-system off keep the look now shown; for
            // example, a dark system stays dark instead of falling back to some other mode.
            model.dispatchAction(DarkModeAction.SetFollowSystem(it, isActualDark))
        }
        SwitchRow("深色模式", isActualDark) {
            // followSystem is sent so the view model can see whether follow-system was on when the
            // dark switch was toggled.
            model.dispatchAction(DarkModeAction.SetDarkMode(it, followSystem))
        }
    }
}

/**
 * The title's weight(1f) takes all spare width and pushes the switch to the row's end; the switch
 * is controlled, so it shows checked and only reports the new value through onChange.
 */
@Composable
private fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(MyukoTheme.paddings.huge), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f), color = MyukoTheme.colorScheme.textAndIconColorPrimary)
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
