package com.yy.myuko.shared.presentation.screen.episode.network

/**
 * Non-cellular states always carry a null dataSubscriptionId.
 */
data class AndroidPlayerNetworkState(
    val type: AndroidPlayerNetworkType,
    /**
     * Android 資料 subscription id（`null` 表示無訂閱資訊 / 未持有權限）。
     * [type] 與本欄位都從同一份 [AndroidPlayerNetworkInputs] 推導。
     */
    val dataSubscriptionId: Int?,
)
