/*
 * Computes an HMAC-SHA256 tag over data with a raw key, and prints bytes as lowercase hex, two
 * digits each.
 */
package com.yy.myuko.core.crypto

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray =
    Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(data)
    }

fun toHexLowercase(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
