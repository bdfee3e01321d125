/*
 * Holds one playable source of a video episode: the video and player it belongs to, source type,
 * quality, episode number and name, raw play URL, and duration, file size and sort order, which
 * default to zero. Equality and hashing are written out over every constructor property, so two
 * sources match only when all eleven fields match.
 */
package com.yy.myuko.shared.domain.playback.model

/**
 * 单个视频源
 *
 * @property id 唯一编号
 * @property videoId 所属视频编号
 * @property playerCode 所属播放器代号
 * @property sourceType 源类别
 * @property quality 画质
 * @property episodeNum 该源所属集号
 * @property episodeName 集名
 * @property playUrl 原始播放地址
 * @property duration 总长
 * @property fileSize 文件大小
 * @property sortOrder 排序号
 */
public data class VideoSource(
    val id: Long,
    val videoId: String,
    val playerCode: String,
    val sourceType: SourceType,
    val quality: VideoQuality,
    val episodeNum: Int,
    val episodeName: String,
    val playUrl: String,
    val duration: Int = 0,
    val fileSize: Long = 0L,
    val sortOrder: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        // The identity check returns early; any other type, including null, is unequal at the next
        // line.
        if (this === other) return true
        if (other !is VideoSource) return false
        return id == other.id &&
            videoId == other.videoId &&
            playerCode == other.playerCode &&
            sourceType == other.sourceType &&
            quality == other.quality &&
            episodeNum == other.episodeNum &&
            episodeName == other.episodeName &&
            playUrl == other.playUrl &&
            duration == other.duration &&
            fileSize == other.fileSize &&
            sortOrder == other.sortOrder
    }

    /**
     * Folds each field in the same order as equals with multiplier 31, so equal sources always get
     * equal hashes; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + playerCode.hashCode()
        result = 31 * result + sourceType.hashCode()
        result = 31 * result + quality.hashCode()
        result = 31 * result + episodeNum.hashCode()
        result = 31 * result + episodeName.hashCode()
        result = 31 * result + playUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + sortOrder.hashCode()
        return result
    }
}
