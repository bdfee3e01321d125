/*
 * Decodes an encoded image through BitmapFactory and returns its raw pixel bytes. The dimensions
 * are reported through the caller's array.
 */
package com.yy.myuko.core.ui.foundation.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.nio.ByteBuffer

/**
 * AVIF 解码：交给平台解码器（Android 12 起支持 AVIF），输出 ARGB_8888 顺序的像素。
 */
internal object AvifNative {
    /**
     * 解码 [bytes]，把宽高写入 size[0]、size[1]；平台无法解码时返回 null。
     */
    fun nativeDecode(bytes: ByteArray, size: IntArray): ByteArray? {
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val bitmap = if (decoded.config == Bitmap.Config.ARGB_8888) decoded
        else decoded.copy(Bitmap.Config.ARGB_8888, false)
        size[0] = bitmap.width
        size[1] = bitmap.height
        // byteCount is rowBytes times height: 20 000 bytes for a 100 × 50 image with 400-byte
        // rows. size must have at least two slots.
        val pixels = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(pixels)
        return pixels.array()
    }
}
