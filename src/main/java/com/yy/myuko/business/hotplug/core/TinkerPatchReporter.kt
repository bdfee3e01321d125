/*
 * Receives Tinker's patch-phase callbacks, logs each one and republishes it as a HotplugPatchEvent
 * through HotplugEventManager. Every override except onPatchException first runs the
 * DefaultPatchReporter implementation, then logs, then emits. onPatchException instead cleans the
 * patch through Tinker after emitting. Nullable inputs from Tinker become non-null event fields: a
 * file becomes its absolute path or "", a string falls back to "", and a missing dex list counts
 * as 0.
 */
package com.yy.myuko.business.hotplug.core

import android.content.Context
import android.content.Intent

import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.loader.shareutil.SharePatchInfo
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import com.yy.myuko.business.hotplug.event.HotplugPatchEvent
import com.yy.myuko.core.platform.logger

import java.io.File

class TinkerPatchReporter(context: Context) : DefaultPatchReporter(context) {
    private val logger = logger("Hotplug.PatchReporter")

    /**
     * Maps a file to its absolute path and null to "". For example, File("/data/patch.apk") gives
     * "/data/patch.apk".
     */
    private fun File?.toPath(): String = this?.absolutePath.orEmpty()
    override fun onPatchDexOptFail(patchFile: File?, dexFiles: List<File>?, t: Throwable?) {
        super.onPatchDexOptFail(patchFile, dexFiles, t)
        logger.e(t) { "onPatchDexOptFail: dex opt fail path: $patchFile, dex size: ${dexFiles?.size}" }
        // A null dex list is reported as 0 dex files. errorMessage stays null when no throwable is
        // given.
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchDexOptFail(
                patchFilePath = patchFile.toPath(),
                dexCount = dexFiles?.size ?: 0,
                errorMessage = t?.message
            )
        )
    }

    override fun onPatchException(patchFile: File?, e: Throwable?) {
        logger.e(e) { "onPatchException: path: $patchFile, throwable: ${e?.message}" }
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchException(
                patchFilePath = patchFile.toPath(),
                errorMessage = e?.message
            )
        )
        // The event is emitted first, and then the patch is removed through Tinker's
        // cleanPatchByPatchApk for the same file.
        Tinker.with(context).cleanPatchByPatchApk(patchFile)
    }

    override fun onPatchInfoCorrupted(
        patchFile: File?,
        oldVersion: String?,
        newVersion: String?
    ) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion)
        logger.e { "onPatchInfoCorrupted: path=$patchFile, oldVersion=$oldVersion, newVersion=$newVersion" }
        // Missing versions become empty strings, so an event with both versions empty means Tinker
        // supplied neither.
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchInfoCorrupted(
                patchFilePath = patchFile.toPath(),
                oldVersion = oldVersion.orEmpty(),
                newVersion = newVersion.orEmpty()
            )
        )
    }

    override fun onPatchPackageCheckFail(patchFile: File?, errorCode: Int) {
        super.onPatchPackageCheckFail(patchFile, errorCode)
        logger.w { "onPatchPackageCheckFail: path=$patchFile, errorCode=$errorCode" }
        // errorCode is passed through from Tinker's package check unchanged.
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchPackageCheckFail(
                patchFilePath = patchFile.toPath(),
                errorCode = errorCode
            )
        )
    }

    override fun onPatchResult(patchFile: File?, success: Boolean, cost: Long) {
        super.onPatchResult(patchFile, success, cost)
        logger.d { "onPatchResult: path=$patchFile, success=$success, cost=$cost" }
        // The success flag and cost are forwarded as reported, with cost placed in the event's
        // costMs field.
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchApplyPatch(
                patchFilePath = patchFile.toPath(),
                success = success,
                costMs = cost
            )
        )
    }

    override fun onPatchServiceStart(intent: Intent?) {
        super.onPatchServiceStart(intent)
        logger.d { "onPatchServiceStart: patch service start, intent=$intent" }
        // This event carries no data, and the intent only appears in the log.
        HotplugEventManager.emitPatchEvent(HotplugPatchEvent.PatchServiceStart)
    }

    override fun onPatchTypeExtractFail(
        patchFile: File?,
        extractTo: File?,
        filename: String?,
        fileType: Int
    ) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType)
        // Converts Tinker's numeric file type into its name. Both the number and the name go into
        // the event.
        val filetypeName = ShareTinkerInternals.getTypeString(fileType)
        logger.w { "onPatchTypeExtractFail: path=$patchFile, extractTo=$extractTo, filename=$filename, fileType=${fileType}, fileTypeName=$filetypeName" }
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchTypeExtractFail(
                patchFilePath = patchFile.toPath(),
                extractToPath = extractTo.toPath(),
                filename = filename.orEmpty(),
                fileType = fileType,
                fileTypeName = filetypeName!!
            )
        )
    }

    override fun onPatchVersionCheckFail(
        patchFile: File?,
        oldPatchInfo: SharePatchInfo?,
        patchFileVersion: String?
    ) {
        super.onPatchVersionCheckFail(patchFile, oldPatchInfo, patchFileVersion)
        logger.w { "onPatchVersionCheckFail: path=$patchFile, patchFileVersion=$patchFileVersion, oldVersion=${oldPatchInfo?.oldVersion}, newVersion=${oldPatchInfo?.newVersion}" }
        // The old and new versions come from the previously recorded patch info. When that info is
        // null, both fields are empty.
        HotplugEventManager.emitPatchEvent(
            HotplugPatchEvent.PatchVersionCheckFail(
                patchFilePath = patchFile.toPath(),
                patchFileVersion = patchFileVersion.orEmpty(),
                oldVersion = oldPatchInfo?.oldVersion.orEmpty(),
                newVersion = oldPatchInfo?.newVersion.orEmpty()
            )
        )
    }

}
