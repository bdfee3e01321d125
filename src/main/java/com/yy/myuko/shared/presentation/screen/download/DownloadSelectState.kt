package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import com.yy.myuko.shared.domain.download.model.DownloadQuota
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import com.yy.myuko.shared.domain.welfare.model.ExchangePlan
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem

/**
 * 下载选择页 UI 状态。
 */
@Stable
data class DownloadSelectState(
    val videoId: Long = 0L,
    val videoTitle: String = "",
    val episodes: List<DownloadEpisode> = emptyList(),
    val quota: DownloadQuota? = null,
    val isLoading: Boolean = true,
    val isLoggedIn: Boolean = true,
    /** 可用解析线路列表。 */
    val playSources: List<VerticalPlaySourcePanelItem> = emptyList(),
    /** 当前选中线路编码。 */
    val selectedSourceCode: String? = null,
    /** 是否显示线路选择面板。 */
    val showPlaySourcePanel: Boolean = false,
    /** 额度用完引导弹层。 */
    val showQuotaExhaustedSheet: Boolean = false,
    /** 需要登录引导弹层。 */
    val showLoginRequiredSheet: Boolean = false,
    /** 下载中角标数量。 */
    val cachingBadgeCount: Int = 0,
    /** 每集本地下载状态。 */
    val episodeDownloadStatuses: Map<Long, EpisodeDownloadStatus> = emptyMap(),
    /** 下载中的选集占位状态。 */
    val pendingDownloads: Map<Long, PendingDownloadState> = emptyMap(),
    /** 质量选择弹层状态。 */
    val qualitySheet: QualitySheetState? = null,
    /** 福利兑换方案。 */
    val exchangePlans: List<ExchangePlan> = emptyList(),
    /** 兑换分组。 */
    val exchangeGroups: List<ExchangePlanGroup> = emptyList(),
    /** 当前虚拟币余额。 */
    val coinBalance: Long = 0L,
    /** 是否正在加载兑换数据。 */
    val isExchangeDataLoading: Boolean = false,
    /** 兑换数据加载失败时的提示信息。 */
    val exchangeDataErrorMessage: String? = null
) {
    /** 获取指定集的下载状态。未出现在 [episodeDownloadStatuses] 中的集返回 [EpisodeDownloadStatus.None]。 */
    fun getEpisodeStatus(episodeId: Long): EpisodeDownloadStatus =
        episodeDownloadStatuses[episodeId] ?: EpisodeDownloadStatus.None

    /** 当前选中线路名称。 */
    val selectedSourceTitle: String
        get() = playSources.firstOrNull { it.playerCode == selectedSourceCode }?.title ?: "默认线路"

    /** 会员权益已生效：登录 + vipUnlimited = true + 非 isVip。 */
    val showBenefitActive: Boolean
        get() = isLoggedIn && quota?.vipUnlimited == true && quota?.isVip == false

    /** 权益引导已展示：已登录 且 vipUnlimited 不为 true。 */
    val showBenefitGuide: Boolean
        get() = isLoggedIn && quota?.vipUnlimited != true
}
