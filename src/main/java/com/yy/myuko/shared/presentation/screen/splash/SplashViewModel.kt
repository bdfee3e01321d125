/*
 * Chooses the splash once, at construction, from the repository. On first launch it picks the
 * new-user guide; otherwise it uses the first cached returning-user item as a timed image;
 * otherwise there is no splash. The state starts as Loading with that config, or as Finished when
 * there is none, and init moves it to Showing at once. Finished is then reached by the timer, by
 * Skip, or by Start, which first records that the first launch is done.
 */
package com.yy.myuko.shared.presentation.screen.splash

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.splash.SplashRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 闪屏流程：首次启动 → 新用户引导（开启后记下已启动）；之后有缓存的营销内容 → 营销页，
 * 到时或跳过结束；都没有 → 直接结束。
 */
class SplashViewModel(
    private val repository: SplashRepository,
) : AbsMvvmViewModel<SplashState, Nothing>() {

    /**
     * A null cache, null items or an empty list all give a null config. A duration of 3 seconds
     * becomes 3 × 1000L = 3000 ms.
     */
    private val config: SplashConfig? = when {
        repository.isFirstLaunch() -> SplashConfig.NewUserGuide(pages = defaultGuidePages)
        else -> repository.readReturningCache()?.items?.firstOrNull()?.let { item ->
            SplashConfig.ExistingUserSplash(
                content = SplashMedia.Image(url = item.imageUrl),
                durationMillis = item.durationSeconds * 1_000L,
            )
        }
    }

    /**
     * This must be computed after config, because the property initializers run in declaration
     * order.
     */
    override val initialState: SplashState = config?.let { SplashState.Loading(it) } ?: SplashState.Finished

    init {
        when (config) {
            is SplashConfig.NewUserGuide -> updateState { SplashState.Showing.Brand(config) }
            is SplashConfig.ExistingUserSplash -> {
                updateState { SplashState.Showing.Ad(config) }
                // The timer runs in viewModelScope, so clearing the view model cancels it. If Skip
                // comes first, the timer still sets Finished again when it fires.
                viewModelScope.launch {
                    delay(config.durationMillis)
                    finish()
                }
            }
            null -> Unit
        }
    }

    fun onEvent(event: SplashEvent) {
        when (event) {
            SplashEvent.Start -> {
                // The flag is recorded before finishing, so the next launch no longer counts as
                // the first.
                repository.alreadyFirstLaunch()
                finish()
            }
            SplashEvent.Skip -> finish()
        }
    }

    private fun finish() {
        updateState { SplashState.Finished }
    }

    /**
     * The placeholder is a filled square from 4 to 20 in a 24-unit viewport, and all three default
     * guide pages share the same vector.
     */
    private companion object {
        /** 引导页占位图：纯色方块。 */
        val guidePic: ImageVector = ImageVector.Builder("SplashGuide", 24.dp, 24.dp, 24f, 24f)
            .path(fill = SolidColor(Color(0xFFFF7A45))) {
                moveTo(4f, 4f)
                horizontalLineTo(20f)
                verticalLineTo(20f)
                horizontalLineTo(4f)
                close()
            }
            .build()

        val defaultGuidePages: List<GuidePage> = List(3) { GuidePage(SplashMedia.Default(pic = guidePic)) }
    }
}
