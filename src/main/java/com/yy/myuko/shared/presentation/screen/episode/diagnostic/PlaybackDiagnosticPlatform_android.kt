/*
 * Supplies Android-specific diagnostic inputs: a fixed player core label, a hardware or software
 * classification for a decoder name, a flow of network type labels and the player's last error.
 * The error read switches to the main dispatcher through readOnAndroidPlayerApplicationThread
 * before touching the ExoPlayer instance.
 */
package com.yy.myuko.shared.presentation.screen.episode.diagnostic

import android.content.Context
import android.media.MediaCodecList
import android.os.Build

import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer
import com.yy.myuko.shared.domain.playback.model.PlaybackDecodeMode
import com.yy.myuko.shared.presentation.screen.episode.network.AndroidPlayerNetworkType
import com.yy.myuko.shared.presentation.screen.episode.network.androidPlayerNetworkSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.tallator.mediamp.MediampPlayer

internal val playbackDiagnosticPlayerCore: String = "exoplayer"

internal fun decodeModeOf(decoderName: String): PlaybackDecodeMode {
    // Looks up the named decoder among all codecs; a lookup failure or no match leaves codecInfo
    // null.
    val codecInfo = runCatching {
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.firstOrNull { it.name == decoderName }
    }.getOrNull()
    // isSoftwareOnly exists from API 29, so older devices or unmatched decoders fall through to
    // the name check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && codecInfo != null) {
        return if (codecInfo.isSoftwareOnly) PlaybackDecodeMode.Software else PlaybackDecodeMode.Hard
    }
    // Without codec info, guess from well-known software decoder names
    val normalized = decoderName.lowercase()
    // For example "OMX.google.h264.decoder" lowercases to a name starting with "omx.google." and
    // counts as Software, while a name matching none of these prefixes or fragments counts as
    // Hard.
    val isSoftware = normalized.startsWith("omx.google.") ||
            normalized.startsWith("c2.android.") ||
            normalized.startsWith("c2.google.") ||
            normalized.contains("software") ||
            normalized.contains("sw.decoder")
    return if (isSoftware) PlaybackDecodeMode.Software else PlaybackDecodeMode.Hard
}

/**
 * Repeated labels are dropped, so a change from Cellular3G to Unknown, both mapped to null, emits
 * nothing new.
 */
internal fun observePlaybackDiagnosticNetworkType(context: Context): Flow<String?> =
    androidPlayerNetworkSource(context.applicationContext)
        .current
        .map { networkType -> networkType.toPlaybackDiagnosticValue() }
        .distinctUntilChanged()

/**
 * Main.immediate runs reader in place when the caller is already on the main thread instead of
 * dispatching again.
 */
suspend fun <T> readOnAndroidPlayerApplicationThread(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    reader: () -> T,
): T = withContext(dispatcher) { reader() }

internal suspend fun readPlaybackDiagnosticError(
    player: MediampPlayer,
): PlaybackDiagnosticErrorDetails? = readOnAndroidPlayerApplicationThread {
    // Players other than MyukoExoPlayerMediampPlayer, or a player with no current error, give
    // null.
    val error = (player as? MyukoExoPlayerMediampPlayer)?.impl?.playerError
        ?: return@readOnAndroidPlayerApplicationThread null
    PlaybackDiagnosticErrorDetails(
        code = error.errorCodeName,
        message = error.message,
    )
}

fun AndroidPlayerNetworkType.toPlaybackDiagnosticValue(): String? {
    return when (this) {
        AndroidPlayerNetworkType.Wifi -> "wifi"
        AndroidPlayerNetworkType.Ethernet -> "ethernet"
        AndroidPlayerNetworkType.Cellular5G -> "5g"
        AndroidPlayerNetworkType.Cellular4G -> "4g"
        AndroidPlayerNetworkType.Offline -> "none"
        // Plain, 3G, 2G and unknown network types have no label and map to null.
        AndroidPlayerNetworkType.Cellular,
        AndroidPlayerNetworkType.Cellular3G,
        AndroidPlayerNetworkType.Cellular2G,
        AndroidPlayerNetworkType.Unknown -> null
    }
}
