package com.yy.myuko.shared.domain.ad

/** The slots by the top-level names their callers import. */
typealias FullScreenAdSlot = AdSlot
typealias HomeInterstitial = AdSlot.HomeInterstitial
typealias PlayerInterstitial = AdSlot.PlayerInterstitial
typealias TaskReward = AdSlot.TaskReward
typealias PlayerPreRoll = AdSlot.PlayerPreRoll
typealias PlayerSwitchEpisode = AdSlot.PlayerSwitchEpisode
typealias PlayerPause = AdSlot.PlayerPause

/** A slot object read before its class finished initialising is null here: fail loudly instead of dropping it. */
@Suppress("SENSELESS_COMPARISON")
internal fun assertSlotRegistered(slot: AdSlot) {
    check(slot != null) { "AdSlot 未注册(初始化顺序)" }
}
