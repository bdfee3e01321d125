/*
 * Holds the welfare activities and the promo-code text in one immutable state, replaced through
 * updateState with copy. load runs on construction and again after each successful claim. claim
 * allows only one request at a time, tracked by claimingId. Errors and claim results are posted as
 * string effects for the screen to show.
 */
package com.yy.myuko.shared.presentation.screen.welfare.hub

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.welfare.model.WelfareActivity
import com.yy.myuko.shared.domain.welfare.usecase.ClaimActivityUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetWelfareHubUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class WelfareHubState(
    val isLoading: Boolean = true,
    val activities: List<WelfareActivity> = emptyList(),
    val promoCode: String = "",
    val claimingId: String? = null,
)

/** 福利中心：活动列表与领取（需要兑换码的活动带上 [WelfareHubState.promoCode]）。 */
class WelfareHubViewModel : AbsMvvmViewModel<WelfareHubState, String>(), KoinComponent {
    private val getWelfareHubUseCase: GetWelfareHubUseCase by inject()
    private val claimActivityUseCase: ClaimActivityUseCase by inject()

    override val initialState: WelfareHubState = WelfareHubState()

    /**
     * Loading starts with the view model, matching the state's initial isLoading of true.
     */
    init {
        load()
    }

    fun load() {
        backgroundScope.launch {
            // A failure only clears isLoading and keeps the current activities, so a failed reload
            // after a claim leaves the old list in place. isLoading is never set back to true.
            getWelfareHubUseCase().fold(
                ifLeft = { error ->
                    updateState { copy(isLoading = false) }
                    poseEffect(error.message)
                },
                ifRight = { hub -> updateState { copy(isLoading = false, activities = hub.activities) } },
            )
        }
    }

    fun updatePromoCode(code: String) {
        updateState { copy(promoCode = code) }
    }

    fun claim(activity: WelfareActivity) {
        // Returns early while another claim is running. claimingId is set here, before the
        // coroutine launches, so a second tap in between is rejected too.
        if (state.value.claimingId != null) return
        updateState { copy(claimingId = activity.id) }
        backgroundScope.launch {
            // The promo code is read when the coroutine runs, then trimmed. Activities that need
            // no code send an empty string.
            val code = if (activity.needPromoCode) state.value.promoCode.trim() else ""
            // The result message is posted whether or not the claim succeeded. Only success
            // triggers a reload.
            claimActivityUseCase(activity.id, code).fold(
                ifLeft = { error -> poseEffect(error.message) },
                ifRight = { result ->
                    poseEffect(result.message)
                    if (result.success) load()
                },
            )
            // Cleared after either outcome. load launches its own coroutine, so this flag clears
            // before the reloaded list arrives.
            updateState { copy(claimingId = null) }
        }
    }
}
