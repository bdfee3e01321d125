/*
 * Starts the watch-ad-for-VIP reward task in the background scope and turns each outcome it emits
 * into a message effect. The episode page is refreshed after a Granted or TimedOut outcome. The
 * reducer returns at once without changing state, while collection goes on in the launched
 * coroutine.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import com.yy.myuko.shared.presentation.ad.AdTaskOutcome
import kotlinx.coroutines.launch

internal class WatchVipAdClickedReducer(
    private val model: EpisodeViewModel,
) : suspend (
    ChangeableState<EpisodeState.Active>,
    EpisodeAction.WatchVipAdClicked,
) -> ChangedState<out EpisodeState> {
    override suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        clicked: EpisodeAction.WatchVipAdClicked,
    ): ChangedState<out EpisodeState> {
        // The task is launched, not awaited, so the reducer does not block on the ad flow.
        model.backgroundScope.launch {
            model.adTaskRewardRunner.run(AdTaskCode.WatchAdGetVip).collect { outcome ->
                when (outcome) {
                    is AdTaskOutcome.Granted -> {
                        // Granted passes true as the second ShowMessage argument; the other
                        // outcomes pass null.
                        model.poseEffect(EpisodeEffect.ShowMessage(outcome.message ?: "奖励已到账", true))
                        model.refreshCurrentEpisodePage()
                    }

                    is AdTaskOutcome.Pending -> {
                        model.poseEffect(EpisodeEffect.ShowMessage(outcome.message ?: "奖励发放中,请稍候", null))
                    }

                    is AdTaskOutcome.TimedOut -> {
                        model.poseEffect(EpisodeEffect.ShowMessage(outcome.message ?: "奖励将自动到账,请稍后查看", null))
                        model.refreshCurrentEpisodePage()
                    }

                    is AdTaskOutcome.Failed -> {
                        model.poseEffect(EpisodeEffect.ShowMessage(outcome.message, null))
                    }

                    // A guest watch shows no message and does not refresh.
                    AdTaskOutcome.GuestWatched -> Unit
                }
            }
        }
        return state.noChange()
    }
}
