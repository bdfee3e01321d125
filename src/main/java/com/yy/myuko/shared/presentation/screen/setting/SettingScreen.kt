/*
 * Builds the settings list from SettingViewModel's state. Account rows and the logout button
 * appear only while logged in, and the cache and update rows show a trailing value. Two confirm
 * dialogs are driven by state flags. Taps either navigate through the navigate callback or call
 * view model methods. One-off results arrive as side effects, which SettingEffectCollector
 * handles; it is given the login callback, the toaster and a route to the email binding page.
 */
package com.yy.myuko.shared.presentation.screen.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.shared.presentation.navigation.AboutUsRouter
import com.yy.myuko.shared.presentation.navigation.BindingEmailRouter
import com.yy.myuko.shared.presentation.navigation.DeviceManageRouter
import com.yy.myuko.shared.presentation.navigation.ProfileEditRouter
import com.yy.myuko.shared.presentation.navigation.ResetPasswordRouter
import com.yy.myuko.shared.presentation.navigation.SettingThemeRouter
import com.yy.myuko.shared.presentation.navigation.SkinStoreRouter
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.UniversalButton

/**
 * The settings page (SettingRouter): account pages while logged in, appearance, cache, update
 * check, about, and logout.
 */
@Composable
fun SettingScreen(
    onBack: () -> Unit,
    navigate: (NavRouter) -> Unit,
    toLogin: () -> Unit,
) {
    val model: SettingViewModel = viewModel { SettingViewModel() }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Keying on model rebuilds the collector only for a new view model instance; the
    // LaunchedEffect keyed on it then collects for as long as the screen stays composed and
    // restarts only when the collector changes.
    val collector = remember(model) {
        SettingEffectCollector(toLogin, toaster) { navigate(BindingEmailRouter.INSTANCE) }
    }
    LaunchedEffect(collector) { model.sideEffects.collect(collector) }

    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "设置", onBack = onBack)
        // These four rows exist only while isLoggedIn is true and vanish as soon as the state
        // reports a logout.
        if (state.isLoggedIn) {
            SettingRow("编辑资料") { navigate(ProfileEditRouter.INSTANCE) }
            SettingRow("修改密码") { navigate(ResetPasswordRouter.INSTANCE) }
            SettingRow("绑定邮箱") { navigate(BindingEmailRouter.INSTANCE) }
            SettingRow("设备管理") { navigate(DeviceManageRouter.INSTANCE) }
        }
        SettingRow("深色模式") { navigate(SettingThemeRouter.INSTANCE) }
        SettingRow("皮肤商店") { navigate(SkinStoreRouter.INSTANCE) }
        // The row shows state.cacheSize as plain text; a tap only asks for the confirm dialog, and
        // clearing waits for confirmClearCache.
        SettingRow("清除缓存", state.cacheSize, model::requestClearCache)
        // The trailing text appears only in the Checking state; in Idle the row shows an empty
        // value.
        SettingRow("检查更新", if (state.checkUpdateState == CheckUpdateState.Checking) "检查中..." else "", model::checkForUpdate)
        SettingRow("关于我们") { navigate(AboutUsRouter.INSTANCE) }
        if (state.isLoggedIn) {
            // The button's loading look follows isLoggingOut, so it is driven entirely by state
            // and not by the click.
            UniversalButton(
                modifier = Modifier.fillMaxWidth().padding(MyukoTheme.paddings.huge),
                loading = state.isLoggingOut,
                onClick = model::logout,
            ) { Text("退出登录", color = MyukoTheme.colorScheme.textAndIconColorAnti) }
        }
    }
    // The dialog is always composed, and the show flag decides whether it is visible; dismiss and
    // confirm both go back to the view model.
    ConfirmDialog(
        show = state.showClearCacheDialog,
        message = "确定清除缓存吗？",
        onDismiss = model::dismissClearCacheDialog,
        onConfirm = model::confirmClearCache,
    )
    // The update dialog exists only while pendingUpdate is non-null; during the update the same
    // dialog switches to its in-progress message.
    state.pendingUpdate?.let {
        ConfirmDialog(
            show = true,
            message = if (state.isUpdating) "正在更新..." else "发现新版本，是否更新？",
            onDismiss = model::dismissUpdateDialog,
            onConfirm = model::confirmUpdate,
        )
    }
}

/**
 * value defaults to empty, so rows without a value render an empty trailing Text. clickable comes
 * before padding, so the whole padded row is the tap target.
 */
@Composable
internal fun SettingRow(title: String, value: String = "", onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(MyukoTheme.paddings.huge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), color = MyukoTheme.colorScheme.textAndIconColorPrimary)
        Text(value, color = MyukoTheme.colorScheme.textAndIconColorSecondary)
    }
}
