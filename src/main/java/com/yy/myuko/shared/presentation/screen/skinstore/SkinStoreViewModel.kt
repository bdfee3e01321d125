/*
 * Runs the skin store screen. On creation it mirrors the manager's current skin into state, loads
 * the skin list once and registers one handler per action class. Default-theme actions post a
 * dark-mode switch effect. ApplySkin either asks for confirmation when the skin's mode differs
 * from the current one or applies it directly. ConfirmApplySkin always applies. Applying keeps
 * isSwitching set around the manager call and reports the outcome through effects and the global
 * toaster.
 */
package com.yy.myuko.shared.presentation.screen.skinstore

import com.yy.myuko.business.skins.api.SkinsManager
import com.yy.myuko.business.skins.data.models.SkinsConfig
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.core.ui.foundation.widgets.toast.GlobalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.loading
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The suppression covers the casts below, where each typed handler is stored under the action
 * class it takes as its argument.
 */
@Suppress("UNCHECKED_CAST")
class SkinStoreViewModel() : AbsMviViewModel<SkinStoreState, Any, SkinStoreEffect>(), KoinComponent {
    private val skinsManager by inject<SkinsManager>()

    override val initialState: SkinStoreState = SkinStoreState()

    init {
        // 监听皮肤变化
        skinsManager.currentSkins.onEach { config ->
            updateState { selectSkinId(config) }
        }.launchIn(backgroundScope)

        // 加载皮肤列表
        backgroundScope.launch {
            skinsManager.getSkinsList().onSuccess { list ->
                updateState { setSkinsList(list) }
            }.onFailure {
                // The skin list keeps its previous value, and only isLoading is cleared so the
                // screen leaves its loading state.
                updateState { clearError() }
                poseEffect(SkinStoreEffect.ShowMessage("加载失败，请重试"))
            }
        }

        // 按动作类型注册处理器
        val applyDefaultThemeHandler: suspend (SkinStoreAction.ApplyDefaultTheme) -> Unit = { theme ->
            val darkMode = if (theme.isDark) DarkMode.Dark else DarkMode.Light
            poseEffect(SkinStoreEffect.SwitchDarkMode(darkMode))
        }
        actionHandlers[SkinStoreAction.ApplyDefaultTheme::class] = applyDefaultThemeHandler as suspend (Any) -> Unit

        val applySkinHandler: suspend (SkinStoreAction.ApplySkin) -> Unit = handler@{ skin ->
            val selectedSkin = state.value.skinsList.find { it.skinsId == skin.skinsId } ?: return@handler
            // Only the exact value "dark" counts as dark, and any other value is treated as light.
            val requireDarkMode = selectedSkin.supportedDarkMode == "dark"
            // For example, a "dark" skin while currentIsDark is false posts a confirmation
            // carrying requireDarkMode = true, while matching modes apply at once.
            if (requireDarkMode != skin.currentIsDark) {
                // 需要提示用户确认
                poseEffect(SkinStoreEffect.ShowModeChangeConfirm(skin.skinsId, requireDarkMode))
            } else {
                applySkin(skin.skinsId)
            }
        }
        actionHandlers[SkinStoreAction.ApplySkin::class] = applySkinHandler as suspend (Any) -> Unit

        // There is no mode check here because this action follows the user's confirmation.
        val confirmApplySkinHandler: suspend (SkinStoreAction.ConfirmApplySkin) -> Unit = { skin ->
            applySkin(skin.skinsId)
        }
        actionHandlers[SkinStoreAction.ConfirmApplySkin::class] = confirmApplySkinHandler as suspend (Any) -> Unit
    }

    private suspend fun applySkin(skinsId: String) {
        updateState { startLoading() }
        GlobalToaster.loading("切换皮肤中...")
        skinsManager.switchSkins(skinsId).onSuccess { config ->
            val mode = if (config.supportedDarkMode == "dark") DarkMode.Dark else DarkMode.Light
            poseEffect(SkinStoreEffect.SwitchDarkMode(mode))
            GlobalToaster.dismiss()
            poseEffect(SkinStoreEffect.ShowMessage("皮肤应用成功"))
        }.onFailure {
            GlobalToaster.dismiss()
            poseEffect(SkinStoreEffect.ShowMessage("应用失败，请重试"))
        }
        // This runs after both success and failure, so isSwitching is cleared either way.
        updateState { stopLoading() }
    }

}

/**
 * A null config clears the current selection.
 */
private fun SkinStoreState.selectSkinId(config: SkinsConfig?): SkinStoreState = copy(currentSkinId = config?.skinsId)

private fun SkinStoreState.setSkinsList(list: List<SkinsConfig>): SkinStoreState = copy(skinsList = list, isLoading = false)

private fun SkinStoreState.clearError(): SkinStoreState = copy(isLoading = false)

private fun SkinStoreState.stopLoading() = copy(isSwitching = false)

private fun SkinStoreState.startLoading() = copy(isSwitching = true)
