/*
 * Checks input sizes around two native calls on MagicFingerprintLib and reshapes what comes back.
 * One call turns four 8-byte payloads, plus appId and seed, into three 64-byte keys. The other
 * turns a 4-byte payload into an Int version. A wrong input size throws IllegalArgumentException,
 * and a wrong output size throws IllegalStateException.
 */
package com.yy.myuko.feature.encryptionsdk.bridge

/**
 * JNI 调用：派生候选 key。
 *
 * 4 路 payload 各须 8 字节；JNI 返回的 192 字节拆成 3 个 64 字节的 key。
 */
internal fun nativeBootstrapDeriveCandidateKeys(
    payload0: ByteArray,
    payload1: ByteArray,
    payload2: ByteArray,
    payload3: ByteArray,
    appId: String,
    seed: Long
): List<ByteArray> {
    require(payload0.size == 8) { "payload0 必须 8 字节，实际 ${payload0.size}" }
    require(payload1.size == 8) { "payload1 必须 8 字节，实际 ${payload1.size}" }
    require(payload2.size == 8) { "payload2 必须 8 字节，实际 ${payload2.size}" }
    require(payload3.size == 8) { "payload3 必须 8 字节，实际 ${payload3.size}" }
    val packed = MagicFingerprintLib.nativeBootstrapDeriveCandidateKeys(
        payload0, payload1, payload2, payload3, appId, seed
    )
    check(packed.size == 192) { "JNI 返回值必须 192 字节，实际 ${packed.size}" }
    // Key i covers bytes i*64 until (i+1)*64, which gives 0–63, 64–127 and 128–191, and each one
    // is its own copy.
    return List(3) { i -> packed.copyOfRange(i * 64, (i + 1) * 64) }
}

/**
 * JNI 调用：由 4 字节 payloadV 组装版本号。
 */
internal fun nativeBootstrapAssembleVersion(
    payloadV: ByteArray
): Int {
    require(payloadV.size == 4) { "payloadV 必须 4 字节，实际 ${payloadV.size}" }
    return MagicFingerprintLib.nativeBootstrapAssembleVersion(payloadV)
}
