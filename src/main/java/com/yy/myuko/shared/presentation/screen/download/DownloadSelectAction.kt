/*
 * Defines every action the download selection screen can send: choosing or toggling a play source,
 * requesting a download or playing a downloaded episode, navigation, the quality sheet, and the
 * download privilege and exchange sheets. Because the interface is sealed, a when over these
 * actions can be checked as exhaustive.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.welfare.model.ExchangePlan
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup

sealed interface DownloadSelectAction {
    // 播放源
    data class SelectPlaySource(val code: String): DownloadSelectAction
    data object TogglePlaySourcePanel: DownloadSelectAction

    // 下载
    data class RequestDownload(val episodeId: Long, val episodeNum: Int): DownloadSelectAction
    data class PlayDownloadedEpisode(val episodeNum: Int): DownloadSelectAction

    // 导航
    data object NavigateBack: DownloadSelectAction
    data object NavigateToCacheList: DownloadSelectAction
    data object NavigateToWelfare: DownloadSelectAction
    data object GoToLogin: DownloadSelectAction

    // 画质选择弹窗
    data class ConfirmQualityInSheet(val quality: VideoQuality): DownloadSelectAction
    data object DismissQualitySheet: DownloadSelectAction
    data object RetryQualityLoad: DownloadSelectAction

    // 下载权限
    data object ShowQuotaExhaustedSheet: DownloadSelectAction
    data object DismissQuotaExhaustedSheet: DownloadSelectAction
    data object DismissLoginRequiredSheet: DownloadSelectAction
    data object WatchAdForPrivilege: DownloadSelectAction
    data object PrivilegeGranted: DownloadSelectAction
    data object LoadExchangeData: DownloadSelectAction
    /**
     * Delivers the exchange plans, the coin balance and the plan groups in one action, so all
     * three arrive together in a single update.
     */
    data class UpdateExchangeData(
        val plans: List<ExchangePlan>,
        val coinBalance: Long,
        val exchangeGroups: List<ExchangePlanGroup>,
    ): DownloadSelectAction
}
