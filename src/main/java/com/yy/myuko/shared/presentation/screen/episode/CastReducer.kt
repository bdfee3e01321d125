/*
 * Handles the cast action by asking castMediaOrNull for playable media: without it a message
 * effect is posted, otherwise a cast session is prepared and a navigation effect carries it with
 * the media URL, and state stays unchanged either way.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal suspend fun EpisodeViewModel.reduceCast(
    state: ChangeableState<EpisodeState>,
    action: EpisodeAction.Cast
): ChangedState<EpisodeState> {
    val media = castMediaOrNull()
    if (media == null) {
        poseEffect(EpisodeEffect.ShowMessage("当前视频地址不可用，请先播放在线视频后再投屏", null))
    } else {
        val session = castPlaybackSession.prepare(media)
        poseEffect(EpisodeEffect.NavigateToCast(session, media.url))
    }
    return state.noChange()
}
