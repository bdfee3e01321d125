/*
 * Installs a default uncaught-exception handler. For a crash within 5000 ms, it emits a
 * LoadException operation event, writes a crash timestamp through StartupCrashMarker and cleans
 * the Tinker patch. It then hands the exception to whichever handler was installed before.
 */
package com.yy.myuko.business.hotplug.core

import android.content.Context
import android.os.SystemClock
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.yy.myuko.business.hotplug.event.HotplugOperationEvent
import com.yy.myuko.business.hotplug.store.StartupCrashMarker
import com.yy.myuko.core.platform.logger

/** 启动 5 秒内未捕获异常时标记补丁有问题。 */
internal class HotplugStartupCrashReporter(
  private val marker: StartupCrashMarker,
) {
  private val logger = logger("Hotplug.StartupCrash")
  /**
   * The window is counted from construction, not from install, using elapsed realtime, which
   * wall-clock changes do not affect.
   */
  private val startElapsedMs = SystemClock.elapsedRealtime()
  private val windowMs = 5000L

  fun install(context: Context) {
    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
      runCatching {
        if (SystemClock.elapsedRealtime() - startElapsedMs <= windowMs) {
          HotplugEventManager.emitOperationEvent(HotplugOperationEvent.LoadException)
          marker.write(currentTimeMillis = System.currentTimeMillis())
          TinkerInstaller.cleanPatch(context)
          logger.d { "同步落启动崩溃标记成功" }
        }
      }.onFailure { error ->
        logger.e(error) { "落启动崩溃标记失败，将忽略并透传原异常" }
      }
      // This runs even when marking fails, because runCatching only logs that failure.
      previousHandler?.uncaughtException(thread, throwable)
    }
  }
}
