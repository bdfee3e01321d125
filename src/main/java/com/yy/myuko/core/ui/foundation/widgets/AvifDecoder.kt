/*
 * Decodes AVIF images for Coil by passing the whole encoded byte array to AvifNative and wrapping
 * the returned pixels in an ARGB_8888 Bitmap. The Factory picks this decoder only when the ISO
 * BMFF ftyp box at byte 4 names the avif or avis brand.
 */
package com.yy.myuko.core.ui.foundation.widgets

import android.graphics.Bitmap
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import kotlinx.coroutines.runInterruptible
import okio.ByteString.Companion.encodeUtf8
import java.nio.ByteBuffer

public class AvifDecoder(private val source: SourceFetchResult) : Decoder {

    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking read and the native
     * decode.
     */
    override suspend fun decode(): DecodeResult? = runInterruptible {
        decodeSource()
    }

    private fun decodeSource(): DecodeResult? {
        val bytes = source.source.source().readByteArray()
        // nativeDecode fills this array with the width and then the height, which createBitmap
        // reads below. A null pixel result makes decoding return null.
        val size = IntArray(2)
        val pixels = AvifNative.nativeDecode(bytes, size) ?: return null

        val bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels))

        return DecodeResult(
            image = bitmap.asImage(),
            isSampled = false
        )
    }

    public class Factory : Decoder.Factory {

        override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? {
            return if (AVAILABLE_BRANDS.any { result.source.source().rangeEquals(AVIF_OFFSET, it) }) {
                AvifDecoder(result)
            } else {
                null
            }
        }

        private companion object {
            private const val AVIF_OFFSET = 4L
            private val AVIF = "ftypavif".encodeUtf8()
            private val AVIS = "ftypavis".encodeUtf8()
            private val AVAILABLE_BRANDS = listOf(AVIF, AVIS)
        }
    }
}
