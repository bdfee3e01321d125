/*
 * Pairs an ad config with the deferred its SDK outcome completes, plus a mutable rewarded flag.
 */
package com.yy.myuko.shared.presentation.ad

import com.yy.myuko.shared.domain.ad.AdConfig
import com.yy.myuko.shared.domain.ad.SdkOutcome
import kotlinx.coroutines.CompletableDeferred

internal class PendingRenderRequest(
    val config: AdConfig,
    val deferred: CompletableDeferred<SdkOutcome>,
    var rewarded: Boolean = false,
)
