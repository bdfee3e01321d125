/*
 * Shows the skin store as a two-column grid. A full-width row holds the two default themes, a
 * full-width title follows, and then comes one card per skin from SkinStoreViewModel's state. Taps
 * become SkinStoreAction dispatches. Side effects are collected by SkinStoreSideEffectCollector
 * into three local states: a mode to apply, and a pending skin id with its darkness for the
 * confirm dialog. A requested mode is copied into LocalDarkMode by a one-shot effect and then
 * cleared. Confirming the dialog dispatches ConfirmApplySkin for the remembered id.
 */
package com.yy.myuko.shared.presentation.screen.skinstore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.ActualDarkMode
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.theme.LocalDarkMode
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SmallButton

/**
 * The skin store (SkinStoreRouter): the default light and dark themes, then every skin with an
 * apply button; a skin of the other mode asks before switching.
 */
@Composable
fun SkinStoreScreen(onBack: () -> Unit) {
    val model: SkinStoreViewModel = viewModel { SkinStoreViewModel() }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val appDarkMode = LocalDarkMode.current
    // These three holders are written by the side-effect collector and read below, so each write
    // recomposes this screen.
    val darkModeState = remember { mutableStateOf<DarkMode?>(null) }
    val confirmSkinsId = remember { mutableStateOf<String?>(null) }
    val confirmIsDark = remember { mutableStateOf<Boolean?>(null) }
    // Keying on model keeps one collection for the view model's lifetime on this screen.
    LaunchedEffect(model) {
        model.sideEffects.collect(SkinStoreSideEffectCollector(toaster, darkModeState, confirmSkinsId, confirmIsDark))
    }
    // The effect runs once for each distinct requested mode. Resetting the holder to null
    // afterwards removes the effect, so asking for the same mode again later runs it again.
    darkModeState.value?.let { mode ->
        LaunchedEffect(mode) {
            appDarkMode.value = mode
            darkModeState.value = null
        }
    }
    // The mode is resolved first, so follow-system counts as whatever look is actually on screen.
    val isDark = appDarkMode.value.toActualDarkMode() == ActualDarkMode.Dark

    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "皮肤商店", onBack = onBack)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = MyukoTheme.paddings.huge),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
        ) {
            // Spanning maxLineSpan (both columns) puts the two default cards side by side in one
            // row instead of one grid cell each.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Row(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
                    // A default card is marked current only when no skin is applied and the
                    // resolved mode matches; for example, a null skin id on a dark screen marks
                    // only the default dark card.
                    SkinCard("默认浅色", state.currentSkinId == null && !isDark) {
                        model.dispatchAction(SkinStoreAction.ApplyDefaultTheme(false))
                    }
                    SkinCard("默认深色", state.currentSkinId == null && isDark) {
                        model.dispatchAction(SkinStoreAction.ApplyDefaultTheme(true))
                    }
                }
            }
            // The title also spans the full row, so the skins after it start in the first column.
            item(span = { GridItemSpan(maxLineSpan) }, content = ComposableSingletons.allSkinsTitle)
            // Items are keyed by skinsId, which keeps each card's identity when the list changes;
            // lazy grids require these keys to be unique.
            items(state.skinsList, key = { it.skinsId }) { skin ->
                SkinCard(skin.skinsName, skin.skinsId == state.currentSkinId) {
                    // The current isDark is sent with the skin id so the view model can compare it
                    // with the skin's own mode; a mismatch is what leads to the confirm dialog.
                    model.dispatchAction(SkinStoreAction.ApplySkin(skin.skinsId, isDark))
                }
            }
        }
    }
    // The id is read into a local so onConfirm still has it after clearing confirmSkinsId to hide
    // the dialog. The message takes the dark text only when confirmIsDark is true; false or null
    // gives the light text.
    val pendingId = confirmSkinsId.value
    ConfirmDialog(
        show = pendingId != null,
        message = if (confirmIsDark.value == true) "该皮肤为深色皮肤，应用后将切换到深色模式" else "该皮肤为浅色皮肤，应用后将切换到浅色模式",
        onDismiss = { confirmSkinsId.value = null },
        onConfirm = {
            confirmSkinsId.value = null
            pendingId?.let { model.dispatchAction(SkinStoreAction.ConfirmApplySkin(it)) }
        },
    )
}

/**
 * The current card shows a label in place of the apply button, so a skin already in use cannot be
 * applied again from its card.
 */
@Composable
private fun SkinCard(name: String, isCurrent: Boolean, onApply: () -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = MyukoTheme.paddings.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(name, color = MyukoTheme.colorScheme.textAndIconColorPrimary)
        if (isCurrent) {
            Text("使用中", color = MyukoTheme.colorScheme.brandColor)
        } else {
            SmallButton(
                shape = MyukoTheme.shapes.full,
                contentPadding = PaddingValues(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.small),
                onClick = onApply,
                content = ComposableSingletons.applyLabel,
            )
        }
    }
}
