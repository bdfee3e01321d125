package com.yy.myuko.business.videodownload

import com.yy.myuko.feature.mediacrypto.MediaCrypto
import kotlinx.io.files.Path

/**
 * Where a completed download is played from. Encrypted sources are read through [MediaCrypto];
 * plain ones are files the legacy downloader left.
 */
sealed interface PlaybackSource {
    /** A local playlist, itself encrypted, whose segments and keys are encrypted files in [baseDir]. */
    data class EncryptedHls(
        val playlistPath: Path,
        val baseDir: Path,
        val mediaCrypto: MediaCrypto,
    ) : PlaybackSource

    data class PlainHls(
        val playlistPath: Path,
        val baseDir: Path,
    ) : PlaybackSource

    data class EncryptedFile(
        val path: Path,
        val mediaCrypto: MediaCrypto,
    ) : PlaybackSource

    data class PlainFile(val path: Path) : PlaybackSource
}
