// Stands in for the WindMill SDK's auto-load listener and adapter error (com.windmill.sdk.base).
package com.windmill.sdk.base

interface AutoAdLoadListener {
    fun onAutoAdLoadSuccess(placementId: String)
    fun onAutoAdLoadFail(error: com.windmill.sdk.WindMillError, placementId: String)
}

/** An ad network adapter's error. */
class WMAdapterError(val errorCode: Int, val externalErrorCode: String?, val message: String?)
