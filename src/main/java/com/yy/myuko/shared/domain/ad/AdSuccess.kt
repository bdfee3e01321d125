package com.yy.myuko.shared.domain.ad

/** 广告看完：[adToken] 为本次凭证 nonce，[adSignature] 为服务端签名，带去换取受门控的资源。 */
data class AdSuccess(
    val adToken: String?,
    val adSignature: String?,
    val rewarded: Boolean = false,
)
