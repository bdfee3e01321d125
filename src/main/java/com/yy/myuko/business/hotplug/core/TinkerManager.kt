/*
 * Sets up Tinker hot patching in two guarded stages. preinitialize stores the ApplicationLike,
 * installs a startup crash reporter, routes Tinker's logs into the app logger, enables upgrade
 * retry and installs Tinker. initialize only registers an operation listener that logs a run
 * error. A repeated call to either stage logs an error and returns.
 */
package com.yy.myuko.business.hotplug.core

import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry
import com.tencent.tinker.loader.shareutil.ShareTinkerLog
import com.yy.myuko.business.hotplug.store.createStartupCrashMarker
import com.yy.myuko.core.platform.logger

object TinkerManager {
    private val logger = logger("TinkerManager")

    /**
     * Called from the operation listener registered in initialize. It logs at error level and
     * gives no details of the operation.
     */
    internal fun logRunException() {
        logger.e { "Tinker 运行异常" }
    }
    /**
     * Only preinitialize sets this. getApplicationLike, and so setUpgradeRetryEnable, throws if it
     * is called before that.
     */
    private var _applicationLike: ApplicationLike? = null
    private var isInitialize = false
    private var isPreInitialize = false

    private fun installTinker(applicationLike: ApplicationLike) {
        // Registers this package's load and patch reporters and result service, together with
        // Tinker's default patch listener.
        TinkerInstaller.install(
            applicationLike,
            TinkerLoadReporter(applicationLike.application),
            TinkerPatchReporter(applicationLike.application),
            DefaultPatchListener(applicationLike.application),
            TinkerResultService::class.java,
            UpgradePatch()
        )
    }



    fun getApplicationLike(): ApplicationLike {
        return _applicationLike!!
    }

    fun initialize(appLike: ApplicationLike) {
        if (isInitialize) {
            logger.e { "Tinker 已经初始化，请勿重复初始化" }
            return
        }
        isInitialize = true
        TinkerInstaller.setOperationListener(appLike.application) {
            logRunException()
        }
    }

    fun preinitialize(appLike: ApplicationLike) {
        if (isPreInitialize) {
            logger.e { "Tinker 已经预初始化，请勿重复预初始化" }
            return
        }
        // This must be stored before setUpgradeRetryEnable below, because that call reads it
        // through getApplicationLike.
        _applicationLike = appLike
        val crashReporter = HotplugStartupCrashReporter(createStartupCrashMarker(appLike.application))
        crashReporter.install(appLike.application)
        // 把 Tinker 的日志转到 logger，tag 沿用 Tinker 传入的
        TinkerInstaller.setLogIml(object : ShareTinkerLog.TinkerLogImp {
            override fun d(tag: String, msg: String, vararg args: Any?) {
                // Tinker passes printf-style templates, so msg "cost %d ms" with args [12] becomes
                // "cost 12 ms".
                val message = String.format(msg, *args)
                logger.d(tag = tag) { message }
            }

            override fun e(tag: String, msg: String, vararg args: Any?) {
                val message = String.format(msg, *args)
                logger.e(tag = tag) { message }
            }

            // Info messages are logged at debug level, and so are verbose messages in v below.
            override fun i(tag: String, msg: String, vararg args: Any?) {
                val message = String.format(msg, *args)
                logger.d(tag = tag) { message }
            }

            override fun printErrStackTrace(
                tag: String,
                tr: Throwable,
                format: String?,
                vararg args: Any?
            ) {
                val errorMessage = "printErrStackTrace: ${tr.message}"
                // With no format, the throwable's message is used, for example
                // "printErrStackTrace: timeout". The throwable itself goes to the logger in both
                // cases.
                val message = if (format == null) errorMessage else String.format(format, *args)
                logger.e(tr, tag) { message }
            }

            override fun v(tag: String, msg: String, vararg args: Any?) {
                val message = String.format(msg, *args)
                logger.d(tag = tag) { message }
            }

            override fun w(tag: String, msg: String, vararg args: Any?) {
                val message = String.format(msg, *args)
                logger.w(tag = tag) { message }
            }
        })



        setUpgradeRetryEnable(true)
        installTinker(appLike)
        // The flag is set only after installTinker returns, so an exception during setup leaves
        // preinitialize callable again.
        isPreInitialize = true
    }
    fun setUpgradeRetryEnable(enable: Boolean) {
        UpgradePatchRetry.getInstance(getApplicationLike().application).setRetryEnable(enable)
    }
}
