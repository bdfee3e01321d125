/*
 * Defines a fixed set of ad slot singletons, each with a string code and flags for full-screen and
 * reward display. The companion builds the list of every slot on first access and runs
 * assertSlotRegistered on each entry. fromCode searches that list in order.
 */
package com.yy.myuko.shared.domain.ad

/**
 * 广告位：每个广告位对应一个 code，可按 code 查找。
 */
sealed class AdSlot private constructor(val code: String) {
    /**
     * Seven slots (splash, interstitials, reward, pre-roll, switch-episode, pause) return true;
     * the five banner and feed slots return false.
     */
    abstract val isFullScreen: Boolean
    /**
     * Only TaskReward overrides this to true.
     */
    open val isReward: Boolean get() = false

    data object Splash : AdSlot("splash") {
        override val isFullScreen: Boolean get() = true
    }
    data object HomeInterstitial : AdSlot("home_interstitial") {
        override val isFullScreen: Boolean get() = true
    }
    data object PlayerInterstitial : AdSlot("player_interstitial") {
        override val isFullScreen: Boolean get() = true
    }
    data object TaskReward : AdSlot("task_reward") {
        override val isFullScreen: Boolean get() = true
        override val isReward: Boolean get() = true
    }
    data object PlayerPreRoll : AdSlot("player_pre_roll") {
        override val isFullScreen: Boolean get() = true
    }
    data object PlayerSwitchEpisode : AdSlot("player_switch_episode") {
        override val isFullScreen: Boolean get() = true
    }
    data object PlayerPause : AdSlot("player_pause") {
        override val isFullScreen: Boolean get() = true
    }
    data object HomeBanner : AdSlot("home_banner") {
        override val isFullScreen: Boolean get() = false
    }
    data object PlayerBanner : AdSlot("player_banner") {
        override val isFullScreen: Boolean get() = false
    }
    data object CategoryBanner : AdSlot("cat_banner") {
        override val isFullScreen: Boolean get() = false
    }
    data object HomeFeed : AdSlot("home_feed") {
        override val isFullScreen: Boolean get() = false
    }
    data object PlayerFeed : AdSlot("player_feed") {
        override val isFullScreen: Boolean get() = false
    }

    companion object {
        // 惰性构造全量广告位列表，首次访问时逐个校验已注册。
        private val allLazy = lazy {
            listOf(Splash, HomeInterstitial, PlayerInterstitial, TaskReward, PlayerPreRoll, PlayerSwitchEpisode,
                PlayerPause, HomeBanner, PlayerBanner, CategoryBanner, HomeFeed, PlayerFeed)
                .onEach { assertSlotRegistered(it) }
        }
        /** 全量广告位 */
        val all: List<AdSlot> get() = allLazy.value

        /**
         * For example, "cat_banner" yields CategoryBanner, while "category_banner" or any unknown
         * code yields null.
         */
        fun fromCode(code: String): AdSlot? = all.firstOrNull { it.code == code }
    }
}
