/*
 * Fetches filtered notices through the view model's use case and records in HomeState that notices
 * were checked. On success it derives the dialog and completion flags from the unread notices. On
 * failure it posts a ShowMessage effect and marks presentation completed.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.notice.model.NoticeListResult

/**
 * お知らせ一覧の取得結果の Either 分岐。
 *
 * Right→未読お知らせを NoticeListResult として反映、Left→ShowMessage を poseEffect し
 * 空の一覧として確定する。
 */
internal class NoticeListReducer(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(state: ChangeableState<HomeState>): ChangedState<HomeState> {
        return when (val result = viewModel.getFilteredNoticesUseCase()) {
            is Either.Right -> {
                val unreadNotices = result.value.unreadNotices
                state.mutate {
                    // The two flags are always opposite. With 3 unread notices the dialog shows
                    // and presentation is not completed. With none, there is no dialog and
                    // presentation counts as completed.
                    copy(
                        isNoticeChecked = true,
                        showNoticeDialog = unreadNotices.isNotEmpty(),
                        isNoticePresentationCompleted = unreadNotices.isEmpty(),
                        noticeListResult = NoticeListResult(true, "", unreadNotices, null),
                    )
                }
            }
            is Either.Left -> {
                // The effect is posted before the state change is returned.
                viewModel.poseEffect(HomeEffect.ShowMessage(result.value.message))
                // A failure still marks notices as loaded, but the dialog flag and the earlier
                // noticeListResult are left unchanged.
                state.mutate {
                    copy(
                        isNoticeChecked = true,
                        isNoticePresentationCompleted = true,
                    )
                }
            }
        }
    }
}
