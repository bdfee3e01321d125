package com.yy.myuko.shared.domain.home.model

/**
 * 首页视频业务模型。
 *
 * @property id              视频唯一 ID
 * @property title           视频标题
 * @property subTitle        副标题
 * @property coverUrl        封面图 URL
 * @property posterUrl       海报图 URL
 * @property totalEpisodes   总集数
 * @property currentEpisodes 当前更新集数
 * @property isFinished      是否已完结
 * @property updateSchedule  更新计划
 * @property customText      自定义文案
 * @property playCount       播放量
 * @property score           评分
 * @property tags            标签字符串
 * @property badgeTag        角标标签（可能为 null）
 */
data class HomeVideo(
    val id: String,
    val title: String,
    val subTitle: String,
    val coverUrl: String,
    val posterUrl: String,
    val totalEpisodes: Int,
    val currentEpisodes: Int,
    val isFinished: Boolean,
    val updateSchedule: String,
    val customText: String,
    val playCount: Int,
    val score: Double,
    val tags: String,
    val badgeTag: HomeVideoTag?,
)
