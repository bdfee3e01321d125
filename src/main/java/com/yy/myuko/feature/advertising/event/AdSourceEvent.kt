package com.yy.myuko.feature.advertising.event

import com.yy.myuko.feature.advertising.error.AdapterError
import com.yy.myuko.feature.advertising.model.AdInfo

/**
 * Progress of one ad source while the SDK bids and loads: start and success carry the source,
 * failures carry its adapter error too.
 */
sealed class AdSourceEvent {
    data class BiddingStart(val adInfo: AdInfo) : AdSourceEvent()
    data class BiddingSuccess(val adInfo: AdInfo) : AdSourceEvent()
    data class BiddingFailed(val adInfo: AdInfo, val error: AdapterError) : AdSourceEvent()
    data class LoadStart(val adInfo: AdInfo) : AdSourceEvent()
    data class LoadSuccess(val adInfo: AdInfo) : AdSourceEvent()
    data class LoadFailed(val adInfo: AdInfo, val error: AdapterError) : AdSourceEvent()
}
