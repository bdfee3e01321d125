/*
 * Describes how a single patch install can fail: triggering it, waiting on it, a failing patch or
 * load event, or an unsuccessful final result. Each variant keeps the value that describes the
 * failure alongside a message.
 */
package com.yy.myuko.business.hotplug.error

import com.yy.myuko.business.hotplug.event.HotplugLoadEvent
import com.yy.myuko.business.hotplug.event.HotplugPatchEvent
import com.yy.myuko.business.hotplug.model.HotplugPatchResult

import kotlin.time.Duration

sealed interface HotplugPatchError {
    val message: String

    /**
     * A null cause message is printed as the text null in the default message.
     */
    data class TriggerFailed(
        val patchFilePath: String,
        val cause: Throwable,
        override val message: String =
            "触发补丁安装失败：$patchFilePath，原因：${cause.message}",
    ) : HotplugPatchError

    /**
     * The Duration appears in its standard string form in the default message.
     */
    data class Timeout(
        val patchFilePath: String,
        val timeout: Duration,
        override val message: String =
            "补丁安装等待超时：$patchFilePath，超时时长：$timeout",
    ) : HotplugPatchError

    /**
     * Both event variants require an explicit message.
     */
    data class PatchEventFailed(
        val event: HotplugPatchEvent,
        override val message: String,
    ) : HotplugPatchError

    data class LoadEventFailed(
        val event: HotplugLoadEvent,
        override val message: String,
    ) : HotplugPatchError

    /**
     * The default message reports only isSuccess from the result.
     */
    data class ApplyFailed(
        val result: HotplugPatchResult,
        override val message: String =
            "补丁安装结果失败：isSuccess=${result.isSuccess}",
    ) : HotplugPatchError
}
