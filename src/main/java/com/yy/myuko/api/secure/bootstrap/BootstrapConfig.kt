package com.yy.myuko.api.secure.bootstrap

import kotlinx.serialization.Serializable

/**
 * 引导配置：服务端下发、解密后的安全参数。
 *
 * @property serverTime 服务端生成时刻（毫秒），用于校正签名时间戳
 * @property signSecret X-Signature 的 HMAC key
 * @property masterSecret EncryptionSDK 的主密钥
 * @property keyVersion 密钥版本（心跳 / 响应头比对用）
 * @property configVersion 配置版本
 * @property fpAlgo 设备指纹算法参数；缺失时指纹插件拒绝请求
 * @property mbase64Table 指纹编码用的 64 字符码表
 */
@Serializable
data class BootstrapConfig(
    val serverTime: Long,
    val signSecret: String,
    val masterSecret: String = "",
    val keyVersion: Int = 0,
    val configVersion: Long = 0,
    val fpAlgo: FpAlgo? = null,
    val mbase64Table: Mbase64Table = Mbase64Table(),
) {
    /** 指纹算法版本与 HMAC 密钥（hex）。 */
    @Serializable
    data class FpAlgo(val version: Int, val hmacSecret: String)

    @Serializable
    data class Mbase64Table(val tableStr: String = "")
}
