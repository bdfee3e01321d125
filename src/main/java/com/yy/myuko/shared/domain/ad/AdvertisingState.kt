/*
 * Holds ad availability as a StateFlow that starts at Pending, plus the bootstrap slots and app
 * ids. setBootstrapResult stores the slots and app id and switches to Ready. markSdkReady only
 * records appSdkId and leaves availability unchanged. The fields are @Volatile so that writes on
 * one thread are seen by readers on others.
 */
package com.yy.myuko.shared.domain.ad

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 广告初始化结果与 SDK 就绪状态。 */
class AdvertisingState {
    enum class Availability { Pending, Unsupported, Unavailable, Ready }

    private val _availability = MutableStateFlow(Availability.Pending)
    val availability: StateFlow<Availability> = _availability.asStateFlow()

    /**
     * Replaced only by setBootstrapResult; empty until then.
     */
    @Volatile
    var slots: List<AdSlotConfig> = emptyList()
        private set

    /** 启动期 init 给出的 appId(尚未确认就绪)。 */
    @Volatile
    var bootstrapAppId: String? = null
        private set

    /** SDK 确认就绪后的 appId。 */
    @Volatile
    var appSdkId: String? = null
        private set

    fun markAdsUnsupported() {
        _availability.value = Availability.Unsupported
    }

    fun markAdsUnavailable() {
        _availability.value = Availability.Unavailable
    }

    fun setBootstrapResult(slots: List<AdSlotConfig>, appId: String) {
        // The slots and app id are set before Ready is published.
        this.slots = slots
        bootstrapAppId = appId
        _availability.value = Availability.Ready
    }

    /**
     * Does not touch availability; only records the app id.
     */
    fun markSdkReady(appId: String) {
        appSdkId = appId
    }

    /**
     * Returns the first slot with a matching code, or null when none matches or bootstrap has not
     * happened.
     */
    fun slot(code: String): AdSlotConfig? = slots.firstOrNull { it.code == code }
}
