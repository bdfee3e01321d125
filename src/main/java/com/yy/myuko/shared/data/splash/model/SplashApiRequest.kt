package com.yy.myuko.shared.data.splash.model

import kotlinx.serialization.Serializable

/**
 * 闪屏接口请求体语义模型。
 */
@Serializable
data class SplashApiRequest(
    /** 平台标识。 */
    private val platform: String? = null,
    /** 用户类型。 */
    private val userType: String? = null,
)
