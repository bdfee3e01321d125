package com.yy.myuko.shared.presentation.ad

import com.yy.myuko.shared.domain.ad.SdkOutcome

/** 对收到的渲染事件的处置。 */
internal sealed interface RenderStep {

    /** 忽略该事件。 */
    data object Ignore : RenderStep

    /** 只登记奖励，不再 settle。 */
    data object MarkRewarded : RenderStep

    /** 将 deferred settle 为对应结果。 */
    data class Settle(val outcome: SdkOutcome) : RenderStep
}
