/*
 * Runs one hotplug pass and reports the load result of the previously installed patch. run() holds
 * runMutex while it tries a local debug patch, then the remote check, decide and act chain. If the
 * remote chain fails with anything but PatchRevokeFailed, it falls back to the rescue use case.
 * From construction onward, load events are collected on eventScope and turned into delayed
 * reports, using the stored patch progress and the startup crash marker. run's finally cancels
 * that same scope, so load events are handled only until the first run finishes. The request is
 * built once and shared by every check and report.
 */
package com.yy.myuko.business.hotplug.core

import android.content.Context

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either

import co.touchlab.kermit.Logger

import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.business.hotplug.core.usecase.BaseApkUpdateUseCase
import com.yy.myuko.business.hotplug.core.usecase.HotplugReportUseCase
import com.yy.myuko.business.hotplug.core.usecase.LoadLocalPatchUseCase
import com.yy.myuko.business.hotplug.core.usecase.PatchUpdateUseCase
import com.yy.myuko.business.hotplug.core.usecase.RescueHotplugUseCase
import com.yy.myuko.business.hotplug.core.usecase.RevokePatchUseCase
import com.yy.myuko.business.hotplug.error.ErrorCode
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.event.HotplugLoadEvent
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchReportEventType
import com.yy.myuko.business.hotplug.model.PatchUpdateResult
import com.yy.myuko.business.hotplug.store.HotplugStore
import com.yy.myuko.business.hotplug.store.StartupCrashMarker
import com.yy.myuko.business.hotplug.util.BaseApkInstaller
import com.yy.myuko.business.hotplug.util.HotplugRunMutex
import com.yy.myuko.business.hotplug.util.patchCheckRequest
import com.yy.myuko.component.hotplug.HotplugProperties
import com.yy.myuko.core.platform.logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hotplug 总调度器。
 */
class HotplugCoordinator(
    private val context: Context,
    private val client: HotplugClient,
    private val store: HotplugStore,
    private val installer: BaseApkInstaller,
    private val decisionPolicy: HotplugDecisionPolicy,
    private val hotplugReportUseCase: HotplugReportUseCase,
    private val patchUpdateUseCase: PatchUpdateUseCase,
    private val baseApkUpdateUseCase: BaseApkUpdateUseCase,
    private val revokePatchUseCase: RevokePatchUseCase,
    private val rescueHotplugUseCase: RescueHotplugUseCase,
    private val startupCrashMarker: StartupCrashMarker,
    private val runMutex: HotplugRunMutex,
    private val loadLocalPatchUseCase: LoadLocalPatchUseCase,
    properties: HotplugProperties,
) {
    private val logger: Logger = logger("Hotplug.Coordinator")
    // 生命周期跟随协调器单次执行，不依赖 App 层手动传入 scope。
    private val eventScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // 请求在协调器创建时固化，补报与远端升级都基于同一份上报目标。
    private val request: PatchCheckRequest = patchCheckRequest(context, properties.resourceKey)

    init {
        // Collection starts as soon as the coordinator is constructed, on the IO dispatcher. It
        // stops only when cleanup cancels eventScope.
        HotplugEventManager.loadEvent.onEach(::onLoadEvent).launchIn(eventScope)
    }

    /** 仅处理补丁加载结果事件。 */
    private suspend fun onLoadEvent(event: HotplugLoadEvent) {
        // Any other event type is ignored. loadCode reaches flushPendingLoadReports as its event
        // parameter.
        if (event is HotplugLoadEvent.LoadResult) {
            flushPendingLoadReports(request, event.loadCode)
        }
    }

    /**
     * 启动期补报：根据本地补丁进度与启动崩溃标记补报补丁加载结果，
     * 存在启动崩溃标记时结束后将其清除。
     */
    private suspend fun flushPendingLoadReports(request: PatchCheckRequest, event: Int) {
        // The marker is read before the try so the finally knows whether to clear it. If read
        // throws, nothing is cleared and the exception leaves onLoadEvent.
        val triggeredAt = startupCrashMarker.read()
        try {
            val readyPatch = store.getPatchProgress()
            // With no stored progress there is nothing to report. A marker that was read is still
            // cleared by the finally.
            if (readyPatch == null) {
                logger.d { "本地无补丁进度，跳过启动期上报；triggeredAt=$triggeredAt" }
                return
            }
            // An InstallSuccess progress is reported from loadCode alone, whether or not a crash
            // marker exists. 0 maps to PatchLoadOk and any other value to PatchLoadFail. For
            // example, loadCode=-3 reports PatchLoadFail with LoadFailed and "(loadCode=-3)" in
            // the message.
            if (readyPatch.eventType == PatchReportEventType.InstallSuccess) {
                // 安装成功后的首次启动：补报补丁加载结果
                logger.d { "首次启动后补报补丁加载成功：taskId=${readyPatch.taskId}, updatePackageId=${readyPatch.updatePackageId}" }

                // 根据 loadCode 向服务端上报
                if (event == 0) {
                    // 加载成功
                    hotplugReportUseCase(
                        request = request,
                        updateTaskId = readyPatch.taskId,
                        updatePackageId = readyPatch.updatePackageId,
                        patchEventType = PatchReportEventType.PatchLoadOk,
                        patchFallbackDepth = readyPatch.fallbackDepth,
                    )
                } else {
                    // 加载失败
                    hotplugReportUseCase(
                        request = request,
                        updateTaskId = readyPatch.taskId,
                        updatePackageId = readyPatch.updatePackageId,
                        patchEventType = PatchReportEventType.PatchLoadFail,
                        patchFallbackDepth = readyPatch.fallbackDepth,
                        errorCode = ErrorCode.LoadFailed,
                        errorMessage = "启动崩溃窗口内补报：补丁加载失败 (loadCode=$event)",
                    )
                }
                // Returning here still runs the finally, so a crash marker read above is cleared
                // even though it was not used for this report.
                return
            }

            // This point is reached only when the stored eventType is not InstallSuccess. Without
            // a marker, no failure is reported.
            if (triggeredAt == null) {
                logger.d { "未发现启动崩溃标记，跳过补报失败" }
                return
            }

            // 存在启动崩溃标记时，只有上次已上报加载成功才补报加载失败
            if (readyPatch.eventType != PatchReportEventType.PatchLoadOk) {
                // Only a stored PatchLoadOk qualifies. Any other type, such as PatchLoadFail, is
                // logged and skipped, and the marker is still cleared.
                logger.w { "存在启动崩溃标记但本地进度不满足补报失败条件：eventType=${readyPatch.eventType}, taskId=${readyPatch.taskId}, triggeredAt=$triggeredAt，跳过补报失败" }
                return
            }

            logger.d { "命中启动崩溃补报失败条件：taskId=${readyPatch.taskId}, updatePackageId=${readyPatch.updatePackageId}, lastEventType=${readyPatch.eventType}, triggeredAt=$triggeredAt" }
            // This reports a failure for a patch whose earlier load was recorded as OK, because a
            // startup crash marker is present. The loadCode of the current event is not used in
            // this branch.
            hotplugReportUseCase(
                request = request,
                updateTaskId = readyPatch.taskId,
                updatePackageId = readyPatch.updatePackageId,
                patchEventType = PatchReportEventType.PatchLoadFail,
                patchFallbackDepth = readyPatch.fallbackDepth,
                errorCode = ErrorCode.LoadFailed,
                errorMessage = "启动崩溃窗口内补报：补丁加载失败 (triggeredAt=$triggeredAt)",
            )
        } finally {
            // This runs on every exit, including early returns and exceptions from the report
            // calls. It clears the marker only when one was read.
            if (triggeredAt != null) {
                // 清除启动崩溃标记，清理失败不影响主流程
                try {
                    startupCrashMarker.clear()
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown so the collecting coroutine still stops. Every
                    // other failure is only logged.
                    if (throwable is CancellationException) throw throwable
                    logger.w(throwable) { "清除启动崩溃标记失败" }
                }
            }
        }
    }

    /** 热更流程结束后释放协程资源，停止事件监听。 */
    private fun cleanup() {
        logger.d { "释放 Hotplug 热更资源" }
        // Cancelling the scope ends load-event collection for this coordinator. Calling cancel
        // again on an already cancelled scope has no further effect.
        eventScope.cancel()
    }

    /** 热更入口：优先加载本地调试补丁，否则执行远端热更，失败时尝试救援热更。 */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "LongMethod", "LongParameterList")
    suspend fun run(): Either<HotplugError, PatchUpdateResult> =
        runMutex.withLock {
            // Inside either, raise ends the block with a Left. The finally below still runs
            // cleanup on success, on raise and on any thrown exception.
            either {
                try {
                    logger.d { "开始执行 Hotplug 热更流程：request=$request" }

                    // 优先检查本地调试补丁
                    val localPatchResult = loadLocalPatchUseCase()
                    // A Right from the local debug patch ends the pass and skips the remote check
                    // entirely. Every Left falls through to the remote flow, whether it means no
                    // patch was found or loading failed.
                    when (localPatchResult) {
                        is Either.Right -> {
                            logger.d { "本地调试补丁加载成功，跳过线上热更" }
                            // return@either exits only the either lambda. It stays inside the try,
                            // so cleanup still runs.
                            return@either localPatchResult.value
                        }
                        is Either.Left -> {
                            when (localPatchResult.value) {
                                is HotplugError.LocalPatchNotFound -> {
                                    // 本地无补丁，正常继续远端流程
                                    logger.d { "本地无调试补丁，继续线上热更流程" }
                                }
                                else -> {
                                    // 本地补丁加载失败，记录日志但继续远端流程（降级策略）
                                    logger.w { "本地调试补丁加载失败，继续线上热更流程：${localPatchResult.value.message}" }
                                }
                            }
                        }
                    }

                    val normalFlowResult = runRemoteHotplug()
                    val result = when (normalFlowResult) {
                        is Either.Right -> normalFlowResult.value
                        is Either.Left -> {
                            val normalFlowError = normalFlowResult.value
                            // A failed revoke is returned as is, and rescue is not attempted for
                            // it.
                            if (normalFlowError is HotplugError.PatchRevokeFailed) {
                                logger.w { "撤销热补丁失败，跳过救援热更：${normalFlowError.message}" }
                                raise(normalFlowError)
                            }

                            logger.w { "正常热更失败，开始尝试救援热更：${normalFlowError.message}" }
                            // Rescue uses the same request. If it fails, its error is only logged
                            // and the original remote error is raised, so the caller never sees
                            // the rescue error.
                            val rescueResult = rescueHotplugUseCase(request)
                                .getOrElse {
                                    logger.w { "救援热更失败，返回正常热更原始错误：original=${normalFlowError.message}, rescue=${it.message}" }
                                    raise(normalFlowError)
                                }
                            logger.d { "救援热更成功：result=${rescueResult::class.simpleName}" }
                            // The rescue result is reported before it is returned. Only a
                            // PatchApplied result leads to a report call.
                            reportRescueSuccessSafely(
                                request = request,
                                result = rescueResult,
                            )
                            rescueResult
                        }
                    }
                    logger.d { "Hotplug 热更流程结束：result=${result::class.simpleName}" }
                    result
                } finally {
                    cleanup()
                }
            }
        }

    /**
     * 启动救援热更成功后的补报。
     */
    private suspend fun reportRescueSuccessSafely(
        request: PatchCheckRequest,
        result: PatchUpdateResult,
    ) {
        // Results other than PatchApplied, such as NoUpdate, return here without any report.
        val patchApplied = result as? PatchUpdateResult.PatchApplied ?: return
        // This reports InstallSuccess with the rescue patch's task, package, fallback depth and
        // file path. installPath gets request.context only when that is non-empty, otherwise null.
        hotplugReportUseCase(
            request = request,
            updateTaskId = patchApplied.taskId,
            updatePackageId = patchApplied.patchPackage.updatePackageId,
            patchEventType = PatchReportEventType.InstallSuccess,
            patchFallbackDepth = patchApplied.fallbackDepth,
            errorMessage = "救援热补丁应用请求已投递，实际应用与生效异步完成",
            installPath = request.context.takeIf { it.isNotEmpty() },
            patchPath = patchApplied.patchFilePath,
        )
    }

    /** 执行 Hotplug 原始下载安装流程，供正常补丁升级使用。 */
    private suspend fun runRemoteHotplug(): Either<HotplugError, PatchUpdateResult> = either {
        // A failed check is converted to HotplugError.Upstream, and bind ends the remote flow with
        // that Left.
        val response = client.check(request)
            .mapLeft {
                val error = it.toGenericError()
                logger.w { "版本检测失败：${error.message}" }
                HotplugError.Upstream(genericError = error)
            }
            .bind()

        logger.d { "版本检测成功，开始决策：deviceId=${request.deviceId}, hasUpdate=${response.hasUpdate}, taskId=${response.taskId}" }
        // A decision error is logged and passed on unchanged through bind.
        val action = decisionPolicy.decide(
            request = request,
            response = response,
        ).onLeft {
            logger.w { "决策失败：type=${it::class.simpleName}, message=${it.message}" }
        }.bind()
        logger.d { "开始执行动作分支：action=${action::class.simpleName}" }
        // A Left from any use case is propagated through bind. NoUpdate maps straight to
        // PatchUpdateResult.NoUpdate without calling a use case.
        when (action) {
            is PatchAction.RevokePatch -> revokePatchUseCase(action).bind()
            is PatchAction.BaseApkUpdate -> baseApkUpdateUseCase(request, action).bind()
            is PatchAction.PatchUpdate -> patchUpdateUseCase(request, action).bind()
            PatchAction.NoUpdate -> PatchUpdateResult.NoUpdate
        }
    }
}
