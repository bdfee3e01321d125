/*
 * Lets Media3 read a downloaded encrypted file as plain bytes. open gets a decrypting
 * random-access source whose size is the plain length, read pulls bytes from the tracked position,
 * and close releases the source. Transfer callbacks follow BaseDataSource's order: initializing,
 * started, bytes per read, then ended.
 */
package com.yy.myuko.feature.videoplayer.player

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.DataSpec
import com.yy.myuko.feature.mediacrypto.MediaCrypto
import com.yy.myuko.feature.mediacrypto.RandomAccessSource
import kotlinx.io.files.Path

/** Reads a downloaded file encrypted by [crypto] as plain bytes, at any position. */
@OptIn(UnstableApi::class)
class DecryptingDataSource(private val crypto: MediaCrypto) : BaseDataSource(false) {
    private var source: RandomAccessSource? = null
    private var uri: Uri? = null
    private var position = 0L
    private var remaining = 0L

    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)
        val opened = crypto.decryptingRandomAccess(Path(checkNotNull(dataSpec.uri.path)))
        source = opened
        uri = dataSpec.uri
        // A position equal to the size is allowed and gives an empty range; any position past it
        // fails with the out-of-range code.
        if (dataSpec.position > opened.size) throw DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
        position = dataSpec.position
        // An unset length means read to the end. For a 1000-byte plain file opened at 300, that is
        // 700 bytes.
        remaining = if (dataSpec.length == C.LENGTH_UNSET.toLong()) opened.size - position else dataSpec.length
        transferStarted(dataSpec)
        return remaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        // End of input is reported once the requested range is used up, without touching the
        // source.
        if (remaining == 0L) return C.RESULT_END_OF_INPUT
        // Capped by remaining, so a read never goes past the requested range; the Int cast holds
        // because the cap is at most length.
        val read = checkNotNull(source).read(position, buffer, offset, minOf(length.toLong(), remaining).toInt())
        if (read < 0) return C.RESULT_END_OF_INPUT
        position += read
        remaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        // A repeated close, or a close when open never set a source, returns here without
        // reporting transfer end.
        val opened = source ?: return
        source = null
        uri = null
        opened.close()
        transferEnded()
    }

    class Factory(private val crypto: MediaCrypto) : DataSource.Factory {
        override fun createDataSource(): DataSource = DecryptingDataSource(crypto)
    }
}
