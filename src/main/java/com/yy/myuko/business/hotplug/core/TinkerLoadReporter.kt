/*
 * Extends Tinker's DefaultLoadReporter so that each overridden load callback is logged, passed to
 * the parent handling, and republished as a HotplugLoadEvent on HotplugEventManager's load flow.
 * Null strings and files become empty strings, so the event fields are non-null. onLoadException
 * is the exception: it skips super, calls checkAndCleanPatch directly, and forwards the throwable
 * itself. Because the load flow replays one event, a collector that subscribes later still
 * receives the latest callback's event.
 */
package com.yy.myuko.business.hotplug.core

import android.content.Context
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.yy.myuko.business.hotplug.event.HotplugLoadEvent
import com.yy.myuko.core.platform.logger
import java.io.File

internal class TinkerLoadReporter(
  context: Context,
) : DefaultLoadReporter(context) {
  private val logger = logger("Hotplug.LoadReporter")

  /**
   * Maps a null file to an empty string. onLoadResult inlines the same logic instead of calling
   * this.
   */
  private fun File?.toPath(): String = this?.absolutePath ?: ""

  override fun onLoadPatchVersionChanged(
    oldVersion: String?,
    newVersion: String?,
    patchDirectory: File?,
    currentPatchName: String?,
  ) {
    logger.w {
      buildString {
        append("onLoadPatchVersionChanged, oldVersion: ")
        append(oldVersion)
        append(", newVersion: ")
        append(newVersion)
        append(", patchDirectory: ")
        append(patchDirectory)
        append(", currentPatchName: ")
        append(currentPatchName)
      }
    }
    // The parent handling runs first, and the event is emitted only after super returns. If super
    // throws, no event is emitted.
    super.onLoadPatchVersionChanged(
      oldVersion,
      newVersion,
      patchDirectory,
      currentPatchName,
    )
    // The version names and current patch name default to empty strings when Tinker passes null.
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadPatchVersionChanged(
        oldVersion = oldVersion ?: "",
        newVersion = newVersion ?: "",
        patchDirectory = patchDirectory.toPath(),
        currentPatchName = currentPatchName ?: "",
      ),
    )
  }

  override fun onLoadPatchInfoCorrupted(
    oldVersion: String?,
    newVersion: String?,
    patchInfoFile: File?,
  ) {
    logger.w {
      buildString {
        append("onLoadPatchInfoCorrupted, oldVersion: ")
        append(oldVersion)
        append(", newVersion: ")
        append(newVersion)
        append(", patchInfoFile: ")
        append(patchInfoFile)
      }
    }
    // The same order holds here as in every other override except onLoadException: log, then
    // super, then emit.
    super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchInfoFile)
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadPatchInfoCorrupted(
        oldVersion = oldVersion ?: "",
        newVersion = newVersion ?: "",
        patchInfoFile = patchInfoFile.toPath(),
      ),
    )
  }

  /**
   * errorCode is forwarded unchanged, so collectors must interpret Tinker's check codes
   * themselves.
   */
  override fun onLoadPackageCheckFail(patchFile: File?, errorCode: Int) {
    logger.w { "onLoadPackageCheckFail, patchFile: $patchFile, errorCode: $errorCode" }
    super.onLoadPackageCheckFail(patchFile, errorCode)
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadPackageCheckFail(
        patchFile = patchFile.toPath(),
        errorCode = errorCode,
      ),
    )
  }

  /**
   * fileType and isDirectory are copied as given to tell which kind of patch file was missing.
   */
  override fun onLoadFileNotFound(file: File?, fileType: Int, isDirectory: Boolean) {
    logger.w {
      "onLoadFileNotFound, file: $file, fileType: $fileType, isDirectory: $isDirectory"
    }
    super.onLoadFileNotFound(file, fileType, isDirectory)
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadFileNotFound(
        file = file.toPath(),
        fileType = fileType,
        isDirectory = isDirectory,
      ),
    )
  }

  override fun onLoadFileMd5Mismatch(file: File?, fileType: Int) {
    logger.w { "onLoadFileMd5Mismatch, file: $file, fileType: $fileType" }
    super.onLoadFileMd5Mismatch(file, fileType)
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadFileMd5Mismatch(
        file = file.toPath(),
        fileType = fileType,
      ),
    )
  }

  /**
   * Emitted as PatchListenerReceiveFail, a name that differs from the callback's, so collectors
   * must match on that type.
   */
  override fun onLoadPatchListenerReceiveFail(patchFile: File?, errorCode: Int) {
    logger.w { "onLoadPatchListenerReceiveFail, patchFile: $patchFile, errorCode: $errorCode" }
    super.onLoadPatchListenerReceiveFail(patchFile, errorCode)
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.PatchListenerReceiveFail(
        patchFile = patchFile.toPath(),
        errorCode = errorCode,
      ),
    )
  }

  /**
   * Logged at debug level, unlike the warning-level failure callbacks above.
   */
  override fun onLoadResult(
    patchDirectory: File?,
    loadCode: Int,
    cost: Long,
  ) {
    logger.d {
      "onLoadResult, patchDirectory: $patchDirectory, loadCode: $loadCode, cost: $cost"
    }
    super.onLoadResult(patchDirectory, loadCode, cost)
    // Both loadCode and cost are passed through, so one event carries both the outcome and the
    // load time.
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadResult(
        patchDirectory = patchDirectory?.absolutePath ?: "",
        loadCode = loadCode,
        cost = cost,
      ),
    )
  }

  override fun onLoadException(e: Throwable?, errorCode: Int) {
    logger.e { "onLoadException, e: $e, errorCode: $errorCode" }
    // Super is not called here; the parent's checkAndCleanPatch is invoked directly before the
    // event is emitted.
    checkAndCleanPatch()
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadException(
        throwable = e,
        errorCode = errorCode,
      ),
    )
  }

  override fun onLoadInterpret(type: Int, e: Throwable?) {
    logger.w { "onLoadInterpret, type: $type, e: $e" }
    super.onLoadInterpret(type, e)
    // Only the throwable's class name and message are kept, both nullable, whereas LoadException
    // carries the throwable object.
    HotplugEventManager.emitLoadEvent(
      HotplugLoadEvent.LoadInterpret(
        type = type,
        throwableClassName = e?.javaClass?.name,
        throwableMessage = e?.message,
      ),
    )
  }
}
