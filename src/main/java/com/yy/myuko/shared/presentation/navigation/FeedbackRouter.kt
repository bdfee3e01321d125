package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import kotlinx.serialization.Serializable

/**
 * 提交反馈页；从播放页进入时带上来源与剧集信息，其余入口全部取默认值。
 */
@Serializable
data class FeedbackRouter(
    val source: String? = null,
    val videoId: String? = null,
    val sourcePage: String? = null,
    val episodeNum: Int? = null,
    val episodeName: String? = null,
    val playerCode: String? = null,
) : NavRouter
