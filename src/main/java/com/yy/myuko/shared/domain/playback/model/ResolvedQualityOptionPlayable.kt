/*
 * Maps a chosen quality option to a Playable, preferring a downloaded copy.
 */
package com.yy.myuko.shared.domain.playback.model

import com.yy.myuko.business.videodownload.PlaybackSource
import com.yy.myuko.feature.videoplayer.player.Playable

/**
 * 选中档位对应的可播放源：有本地缓存（localSource 与 localPartId 都在）时播本地文件或本地 HLS，否则播远程地址。
 */
fun ResolvedQualityOption.toPlayable(): Playable {
    // Read into locals so the null checks below smart-cast both values.
    val source = localSource
    val partId = localPartId
    if (source == null || partId == null) return Playable.Remote(playUrl, headers)
    // The when has no else branch, so adding a PlaybackSource kind forces a choice here.
    return when (source) {
        is PlaybackSource.EncryptedHls, is PlaybackSource.PlainHls -> Playable.LocalHls(partId, source)
        is PlaybackSource.EncryptedFile, is PlaybackSource.PlainFile -> Playable.Local(partId, source)
    }
}
