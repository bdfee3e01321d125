/*
 * Root app state: the start route, the saved dark mode and one HttpClient for image loading. The
 * ViewModel reads its settings and the membership repository from the global Koin instance, saves
 * dark mode changes and closes the client when cleared.
 */
package com.yy.myuko.shared.presentation.app

import com.russhwolf.settings.Settings
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.presentation.navigation.MainRouter
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import kotlinx.coroutines.flow.StateFlow
import org.koin.mp.KoinPlatform

/**
 * 应用根状态：启动路由、保存的深色模式与图片加载用的 HttpClient。
 */
data class AppUiState(
    val startRoute: NavRouter,
    val initialDarkMode: DarkMode,
    val imageLoaderClient: HttpClient,
)

/**
 * 应用根 ViewModel：读写深色模式设置，向界面提供会员目录。
 */
class AppViewModel : AbsMvvmViewModel<AppUiState, Nothing>() {
    /**
     * Declared before initialState because Kotlin initializes properties in order, and
     * initialState reads this setting.
     */
    private val settings: Settings = KoinPlatform.getKoin().get<Settings.Factory>().create(SETTINGS_NAME)

    /**
     * Exposes the repository's StateFlow directly; null is passed through to the UI as is.
     */
    val membershipCatalog: StateFlow<MembershipCatalog?> = KoinPlatform.getKoin().get<MembershipRepository>().catalog

    override val initialState: AppUiState = AppUiState(
        startRoute = MainRouter.Home,
        initialDarkMode = settings.getStringOrNull(KEY_DARK_MODE)
            ?.let { name -> DarkMode.entries.firstOrNull { it.name == name } } ?: DarkMode.System,
        imageLoaderClient = HttpClient(OkHttp) {
            // Connect attempts give up after 15 s and whole requests after 30 s.
            install(HttpTimeout) {
                connectTimeoutMillis = 15_000
                requestTimeoutMillis = 30_000
            }
            install(HttpRequestRetry) {
                // Up to 2 retries on exceptions or server errors, so a request makes at most 3
                // attempts, with delays growing exponentially between them.
                retryOnExceptionOrServerErrors(maxRetries = 2)
                exponentialDelay()
            }
        },
    )

    /**
     * Only the stored setting changes; initialDarkMode in the state keeps its launch value until a
     * new ViewModel reads the setting again.
     */
    fun setDarkMode(mode: DarkMode) {
        settings.putString(KEY_DARK_MODE, mode.name)
    }

    override fun onCleared() {
        // The client is owned by this ViewModel and is closed here, before the base cleanup runs.
        state.value.imageLoaderClient.close()
        super.onCleared()
    }

    /**
     * SETTINGS_NAME selects the named settings store; KEY_DARK_MODE stores the DarkMode entry's
     * name.
     */
    private companion object {
        const val SETTINGS_NAME = "app"
        const val KEY_DARK_MODE = "darkMode"
    }
}
