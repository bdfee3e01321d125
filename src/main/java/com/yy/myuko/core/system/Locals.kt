package com.yy.myuko.core.system

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.yy.myuko.core.platform.Platform
import com.yy.myuko.core.platform.currentPlatform

/**
 * The Android Context of the composition; the same local Compose UI provides.
 */
val LocalContext: ProvidableCompositionLocal<Context>
    get() = androidx.compose.ui.platform.LocalContext

/**
 * The platform the composition runs on; defaults to [currentPlatform].
 */
val LocalPlatform: ProvidableCompositionLocal<Platform> = staticCompositionLocalOf { currentPlatform() }
