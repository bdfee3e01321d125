/*
 * Carries one ad launch request. correlationId is drawn randomly per construction, but copy()
 * keeps it unless it is overridden.
 */
package com.yy.myuko.shared.domain.ad

import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * 一次广告拉起请求；[correlationId] 区分每次请求。
 * [forceSkip] 即绕过启动期短路(bypassStartupShortCircuit)。
 */
@OptIn(ExperimentalUuidApi::class)
data class AdRequest(
    val slot: AdSlot,
    val forceSkip: Boolean = false,
    val orientation: AdOrientation = AdOrientation.Portrait,
    val diagnosticSessionId: String? = null,
    val taskCode: AdTaskCode? = null,
    val holdForShowTrigger: Boolean = false,
    val correlationId: String = Uuid.random().toString(),
) {
    /**
     * Alias that returns forceSkip.
     */
    val bypassStartupShortCircuit: Boolean get() = forceSkip
    /**
     * Alias that returns diagnosticSessionId.
     */
    val playbackDiagnosticSessionId: String? get() = diagnosticSessionId
}
