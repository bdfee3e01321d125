package com.yy.myuko.shared.domain.playhistory.usecase

import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.playhistory.model.PlayHistoryResult

/** 云端播放历史的单页镜像。 */
internal data class CloudPreview(
    val loginState: LoginState.LoggedIn,
    val page: PlayHistoryResult,
)
