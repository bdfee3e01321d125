/*
 * Turns a Playable into a Media3 MediaSource and installs it on the app's player. Each case pairs
 * two things. A data source factory decides how bytes are read: through the HTTP cache, with
 * decryption, or as a plain file. A MediaItem says what to read. DefaultMediaSourceFactory then
 * builds the format-specific source from the item.
 */
package com.yy.myuko.feature.videoplayer.player

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.yy.myuko.business.videodownload.PlaybackSource
import com.yy.myuko.feature.videoplayer.prefetch.cacheDataSourceFactory
import com.yy.myuko.feature.videoplayer.prefetch.videoCache
import java.io.File
import org.tallator.mediamp.MediampPlayer

/**
 * Binds [playable] to this player and asks it to play. Only the app's own
 * [MyukoExoPlayerMediampPlayer] can bind; any other player throws ClassCastException.
 */
suspend fun MediampPlayer.bindPlayable(playable: Playable) {
    // This cast is what limits binding to the app's player.
    val player = this as MyukoExoPlayerMediampPlayer
    // setMediaSource also clears the old error and properties and starts playback.
    player.setMediaSource(mediaSourceOf(player.context, playable))
}

/**
 * Remote sources stream through the shared video cache with their request headers; downloads
 * play from disk, encrypted ones decrypted on the fly. HLS needs Media3's HLS module at run time.
 */
@OptIn(UnstableApi::class)
internal fun mediaSourceOf(context: Context, playable: Playable): MediaSource {
    // Local and LocalHls are built the same way. Whether HLS is used depends on the PlaybackSource
    // variant, not on the Playable type. Remote requests send the headers on every request and
    // follow redirects between HTTP and HTTPS.
    val (dataSource: DataSource.Factory, item: MediaItem) = when (playable) {
        is Playable.Remote -> cacheDataSourceFactory(
            videoCache(context),
            DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(playable.headers)
                .setAllowCrossProtocolRedirects(true),
        ) to MediaItem.fromUri(playable.url)
        is Playable.Local -> localDataSource(context, playable.source) to localItem(playable.source)
        is Playable.LocalHls -> localDataSource(context, playable.source) to localItem(playable.source)
    }
    // The factory picks the source type from the item's MIME type, or else from its URI.
    return DefaultMediaSourceFactory(dataSource).createMediaSource(item)
}

/**
 * Both encrypted variants decrypt through the source's MediaCrypto, and every file the item leads
 * to is read through it. Plain variants use the default factory, which handles file URIs.
 */
private fun localDataSource(context: Context, source: PlaybackSource): DataSource.Factory = when (source) {
    is PlaybackSource.EncryptedFile -> DecryptingDataSource.Factory(source.mediaCrypto)
    is PlaybackSource.EncryptedHls -> DecryptingDataSource.Factory(source.mediaCrypto)
    is PlaybackSource.PlainFile, is PlaybackSource.PlainHls -> DefaultDataSource.Factory(context)
}

/**
 * Single files become a plain file item; playlists become an HLS item.
 */
private fun localItem(source: PlaybackSource): MediaItem = when (source) {
    is PlaybackSource.EncryptedFile -> MediaItem.fromUri(fileUri(source.path.toString()))
    is PlaybackSource.PlainFile -> MediaItem.fromUri(fileUri(source.path.toString()))
    is PlaybackSource.EncryptedHls -> hlsItem(source.playlistPath.toString())
    is PlaybackSource.PlainHls -> hlsItem(source.playlistPath.toString())
}

/**
 * The M3U8 MIME type is set explicitly, so the HLS source is chosen without relying on the file
 * extension.
 */
private fun hlsItem(playlist: String): MediaItem =
    MediaItem.Builder().setUri(fileUri(playlist)).setMimeType(MimeTypes.APPLICATION_M3U8).build()

/**
 * Builds a file URI; DecryptingDataSource reads its path back when it opens.
 */
private fun fileUri(path: String): Uri = Uri.fromFile(File(path))
