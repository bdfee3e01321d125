package com.yy.myuko.feature.encryptionsdk.bridge

/**
 * JNI 调用：AES-128-CBC（PKCS#7），[encrypt]=false 时解密。key 与 iv 各须 16 字节。
 */
fun nativeMaesProcess(key: ByteArray, iv: ByteArray, data: ByteArray, encrypt: Boolean): ByteArray {
    require(key.size == 16) { "key 必须 16 字节，实际 ${key.size}" }
    require(iv.size == 16) { "iv 必须 16 字节，实际 ${iv.size}" }
    return MagicFingerprintLib.nativeMaesProcess(key, iv, data, encrypt)
}

/**
 * JNI 调用：按 64 字节码表做 Base64 式编码（[encode]=false 时解码），输出 / 输入为码表字符的字节。
 */
fun nativeMbase64Process(table: ByteArray, data: ByteArray, encode: Boolean): ByteArray {
    require(table.size == 64) { "码表必须 64 字节，实际 ${table.size}" }
    return MagicFingerprintLib.nativeMbase64Process(table, data, encode)
}
