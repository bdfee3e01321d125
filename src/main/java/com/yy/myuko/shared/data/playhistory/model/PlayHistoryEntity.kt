/*
 * Room table of playback progress, keyed so each viewer keeps one row per video, player and
 * episode.
 */
package com.yy.myuko.shared.data.playhistory.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Rows for one video under different player codes or episode names stay separate, since all four
 * fields form the key.
 */
@Entity(
  tableName = "play_history",
  primaryKeys = ["viewerKey", "videoId", "playerCode", "episodeName"],
  indices = [Index("viewerKey"), Index("updatedAt"), Index("videoId")],
)
/**
 * The coverUrl column carries an empty-string SQL default.
 */
data class PlayHistoryEntity(
  val viewerKey: String,
  val videoId: String,
  val videoTitle: String,
  val playerCode: String,
  val episodeName: String,
  val episodeNum: Int,
  val playPositionMs: Long,
  val durationMs: Long,
  val createdAt: Long,
  val updatedAt: Long,
  @ColumnInfo(defaultValue = "")
  val coverUrl: String,
)
