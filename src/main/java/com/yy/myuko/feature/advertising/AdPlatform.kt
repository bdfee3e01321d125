/*
 * Collects what the ad SDK needs before it starts: a debug flag, the app id, init callbacks, and a
 * PlatformConfig produced by a builder.
 */
package com.yy.myuko.feature.advertising

import android.content.Context
import com.yy.myuko.feature.advertising.builder.PlatformConfigBuilder
import com.yy.myuko.feature.advertising.config.PlatformConfig

class AdPlatform(
    val context: Context,
) {
    var debugEnable: Boolean = false
    var appId: String = ""
    var onInitSuccess: () -> Unit = {}
    var onInitFailed: (Int, String) -> Unit = { code, errorMsg -> }

    private val configBuilder = PlatformConfigBuilder()

    var config: PlatformConfig = configBuilder.build()
        private set

    /**
     * Every call mutates the same builder, so settings accumulate across calls, and config is
     * rebuilt from the whole accumulated state.
     */
    fun config(block: PlatformConfigBuilder.() -> Unit) {
        block(configBuilder)
        config = configBuilder.build()
    }
}
