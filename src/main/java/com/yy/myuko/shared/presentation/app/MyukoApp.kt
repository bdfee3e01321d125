package com.yy.myuko.shared.presentation.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.ImageLoader
import com.yy.myuko.business.skins.api.SkinsManager
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory
import com.yy.myuko.business.skins.data.local.DefaultSkinSource
import com.yy.myuko.business.skins.ui.SkinsTheme
import com.yy.myuko.core.ui.foundation.effect.ClearFocusOnImeHiddenEffect
import com.yy.myuko.core.ui.foundation.effect.StatusBarAppearanceEffect
import com.yy.myuko.core.ui.foundation.overlay.OverlayHost
import com.yy.myuko.core.ui.foundation.overlay.OverlayProvider
import com.yy.myuko.core.ui.foundation.theme.ActualDarkMode
import com.yy.myuko.core.ui.foundation.theme.LocalDarkMode
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.darkColorScheme
import com.yy.myuko.core.ui.foundation.theme.lightColorScheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.LocalImageLoader
import com.yy.myuko.core.ui.foundation.widgets.createDefaultImageLoader
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastHost
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastStyle
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.shared.presentation.membership.LocalMembershipCatalog
import com.yy.myuko.shared.presentation.navigation.ProvideAppNavigator
import io.ktor.client.HttpClient
import org.koin.mp.KoinPlatform
import kotlinx.coroutines.flow.drop

/**
 * Applies the app theme stack to [content]: resolves the skin colour (via SkinsTheme, keyed on the
 * observed dark mode), then picks the matching colour scheme, status-bar appearance and MyukoTheme.
 *
 * @param content The composable hierarchy that inherits the resolved theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val scopes = KoinPlatform.getKoin()
    SkinsTheme(
        darkMode = LocalDarkMode.current.value,
        skinsManager = scopes.scopeRegistry.rootScope.get<SkinsManager>(qualifier = null, parameters = null),
        skinsImageLoaderFactory = scopes.scopeRegistry.rootScope.get<SkinsImageLoaderFactory>(qualifier = null, parameters = null),
        defaultSkinSource = scopes.scopeRegistry.rootScope.get<DefaultSkinSource>(qualifier = null, parameters = null),
    ) { skinColorScheme, resolvedDarkMode ->
        val actualDarkMode = resolvedDarkMode.toActualDarkMode()
        // A null skin scheme falls back to the plain light or dark scheme.
        val colors =
            when (actualDarkMode) {
                ActualDarkMode.Light ->
                    if (skinColorScheme != null) lightColorScheme(skinColorScheme) else lightColorScheme()
                ActualDarkMode.Dark -> if (skinColorScheme != null) darkColorScheme(skinColorScheme) else darkColorScheme()
            }
        // The status bar follows the resolved mode, so a requested mode that resolves differently
        // still gets matching icons.
        StatusBarAppearanceEffect(isDark = actualDarkMode == ActualDarkMode.Dark)
        MyukoTheme(colorScheme = colors) {
            content()
        }
    }
}

/**
 * The root composable of the app.
 *
 * Wires in order: root [AppViewModel] → dark-mode state → IME focus effect → navigator → image loader,
 * dark-mode and membership catalogue CompositionLocals → [AppTheme] → toast host → overlay host → [content].
 *
 * @param navigator The [MyukoNavigator] provided to screens.
 * @param content The app root content.
 */
@Composable
fun MyukoApp(
    navigator: MyukoNavigator,
    content: @Composable () -> Unit,
) {
    // The factory runs only when the owner has no AppViewModel yet. Later compositions get the
    // existing instance.
    val viewModel = viewModel { AppViewModel() }
    val uiState by viewModel.stateCollectAsStateWithLifecycle()

    // This state is recreated whenever uiState.initialDarkMode changes, which replaces any locally
    // set value with the new initial one.
    val darkModeState = remember(uiState.initialDarkMode) { mutableStateOf(uiState.initialDarkMode) }

    // Forwards dark-mode changes to the view model, skipping the initial value.
    LaunchedEffect(darkModeState) {
        // drop(1) skips the value present when collection starts. That way the mode just loaded is
        // not written straight back to the view model.
        snapshotFlow { darkModeState.value }
            .drop(1)
            .collect { viewModel.setDarkMode(it) }
    }
    val membershipCatalog by viewModel.membershipCatalog.collectAsState()

    ClearFocusOnImeHiddenEffect()
    ProvideAppNavigator(navigator) {
        CompositionLocalProvider(
            LocalImageLoader provides rememberImageLoader(uiState.imageLoaderClient),
            LocalDarkMode provides darkModeState,
            LocalMembershipCatalog provides membershipCatalog,
        ) {
            // AppTheme must stay inside this provider because it reads LocalDarkMode.current.
            // Moved outside, it would see a different dark-mode state.
            AppTheme {
                // Providers are looked up once per composition of this block. Ones registered in
                // the root scope later are not seen until it leaves and re-enters composition.
                val overlayProviders = remember {
                    KoinPlatform.getKoin().scopeRegistry.rootScope.getAll<OverlayProvider>()
                }
                // The toast style is read inside AppTheme, so it picks up the skin-resolved
                // MyukoTheme tokens rather than the defaults.
                ToastHost(toastStyle = getAppToastStyle()) {
                    OverlayHost(providers = overlayProviders) {
                        content()
                    }
                }
            }
        }
    }
}

/** Reads the Myuko theme tokens at call time. */
@Composable
private fun getAppToastStyle(): ToastStyle =
    ToastStyle(
        containerColor = MyukoTheme.colorScheme.bgColorToast,
        contentTextStyle = MyukoTheme.typography.bodyLarge.copy(
            color = MyukoTheme.colorScheme.textAndIconColorToast,
        ),
        contentColor = MyukoTheme.colorScheme.textAndIconColorToast,
        shape = MyukoTheme.shapes.smallMedium,
        padding = MyukoTheme.paddings.colossal,
    )

/**
 * Builds and remembers the root coil [ImageLoader] for the app, configuring it with the provided
 * HttpClient. Returned loader is supplied to [LocalImageLoader] for all composables.
 */
@Composable
private fun rememberImageLoader(client: HttpClient): ImageLoader {
    val context = LocalContext.current
    // A new loader is built only when the context or client changes. Recompositions reuse the same
    // instance.
    return remember(context, client) {
        derivedStateOf { createDefaultImageLoader(context, client) }
    }.value
}
