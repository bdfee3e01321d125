/*
 * Runs the app inside one Compose activity. On creation it sets the default orientation and starts
 * the app with this activity registered in the Koin container. It then lets the window draw behind
 * the system bars and renders MyukoApp with the held navigator and a platform window supplied
 * through a composition local.
 */
package com.yy.myuko.app

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import com.yy.myuko.application.runMyukoApp
import com.yy.myuko.core.system.window.rememberPlatformWindow
import com.yy.myuko.core.ui.foundation.layout.LocalPlatformWindow
import com.yy.myuko.core.ui.foundation.layout.applyDefaultOrientation
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.shared.presentation.app.MyukoApp
import com.yy.myuko.shared.presentation.app.MyukoAppContent

class MainActivity : ComponentActivity() {

    /**
     * Created once per activity instance, so every recomposition of the content receives the same
     * navigator.
     */
    private val navigator = MyukoNavigator()

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // A screen that requested sensor landscape keeps it across configuration changes; any
        // other requested orientation is reset to the default.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            applyDefaultOrientation(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // 首次进入时设置默认方向
        applyDefaultOrientation(this)
        runMyukoApp {
            // Registers this activity so that lookups for Activity or Context resolve to it.
            appDeclaration {
                // 注入 Android 对象
                koin.declare(this@MainActivity, secondaryTypes = listOf(Activity::class, Context::class))
            }
        }
        //使 window 占用整个屏幕展示
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            CompositionLocalProvider(LocalPlatformWindow provides rememberPlatformWindow(this)) {
                // 渲染其他组合
                MyukoApp(navigator = navigator) { MyukoAppContent() }
            }
        }
    }
}
