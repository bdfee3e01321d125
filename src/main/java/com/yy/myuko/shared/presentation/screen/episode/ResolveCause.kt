package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.ad.AdSlot
import com.yy.myuko.shared.domain.ad.FullScreenAdSlot

/** Why a play source is resolved; an episode switch asks the switch-episode ad slot, the rest the pre-roll. */
enum class ResolveCause {
    Initial,
    FirstPlay,
    SwitchEpisode,
    SwitchSource,
    SwitchQuality,
    Retry;

    val adSlot: FullScreenAdSlot
        get() = if (this == SwitchEpisode) AdSlot.PlayerSwitchEpisode else AdSlot.PlayerPreRoll
}
