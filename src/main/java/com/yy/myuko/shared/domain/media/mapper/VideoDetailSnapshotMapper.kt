package com.yy.myuko.shared.domain.media.mapper

import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.PlaySourceSnapshot
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

/** The media library's detail row for a video whose detail was loaded from the backend. */
fun VideoDetailWithPlayers.toMediaDetailSnapshot(videoId: Long): MediaDetailSnapshot =
    MediaDetailSnapshot(videoId = videoId, title = title, coverUrl = coverUrl, totalEpisodes = totalEpisodes)

/** The media library's play-source rows: one per player (line) of the video. */
fun VideoDetailWithPlayers.toPlaySourceSnapshots(): List<PlaySourceSnapshot> =
    players.map { PlaySourceSnapshot(playerCode = it.code, playerName = it.name) }
