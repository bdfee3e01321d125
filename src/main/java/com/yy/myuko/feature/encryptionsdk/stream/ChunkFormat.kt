/*
 * Holds the magic bytes that open chunked ciphertext, plus big-endian Int helpers;
 * beInt(intToBeBytes(v), 0) gives back v.
 */
package com.yy.myuko.feature.encryptionsdk.stream

/** 分块密文的文件头魔数 "ECSM"。 */
internal val MAGIC: ByteArray = "ECSM".encodeToByteArray()

internal fun intToBeBytes(value: Int): ByteArray =
    byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())

internal fun beInt(data: ByteArray, offset: Int): Int =
    ((data[offset].toInt() and 0xFF) shl 24) or ((data[offset + 1].toInt() and 0xFF) shl 16) or
        ((data[offset + 2].toInt() and 0xFF) shl 8) or (data[offset + 3].toInt() and 0xFF)
