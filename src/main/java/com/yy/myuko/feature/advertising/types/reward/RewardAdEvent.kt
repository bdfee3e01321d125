/*
 * Lists the events a reward ad reports. Load results and failures, both automatic and manual,
 * carry the placement id, and play failures carry an AdError with the placement id. Playback start
 * and end, reward grants, clicks and closes carry the AdInfo of the shown ad, and a reward also
 * includes a RewardInfo.
 */
package com.yy.myuko.feature.advertising.types.reward

import com.yy.myuko.feature.advertising.error.AdError
import com.yy.myuko.feature.advertising.model.AdInfo

/**
 * Because the class is sealed, a when expression over these events can be exhaustive. Adding a
 * subclass then stops such expressions from compiling until they handle the new case.
 */
public sealed class RewardAdEvent(

) {
    /**
     * 自动加载广告成功
     */
    public data class AutoLoadSuccess(

        val placementId: String,

        ) : RewardAdEvent() ;

    /**
     * 广告自动加载失败
     */
    public data class AutoLoadFail(

        val error: AdError,

        val placementId: String,

        ) : RewardAdEvent() ;

    /**
     * 广告加载成功
     */
    public data class LoadSuccess(

        val placementId: String,

        ) : RewardAdEvent() ;

    /**
     * 广告加载失败
     */
    public data class LoadError(

        val error: AdError,

        val placementId: String,

        ) : RewardAdEvent() ;

    /**
     * 广告开始播放
     */
    public data class PlayStart(

        val adInfo: AdInfo,

        ) : RewardAdEvent() ;

    /**
     * 广告播放失败
     */
    public data class PlayError(

        val error: AdError,

        val placementId: String,

        ) : RewardAdEvent() ;

    /**
     * 广告播放结束
     */
    public data class PlayEnd(
        val adInfo: AdInfo,
    ) : RewardAdEvent() ;

    /**
     * 奖励发放
     */
    public data class Rewarded(

        val adInfo: AdInfo,

        val rewardInfo: RewardInfo,

        ) : RewardAdEvent() ;

    /**
     * 广告被点击
     */
    public data class Clicked(

        val adInfo: AdInfo,

        ) : RewardAdEvent() ;

    /**
     * 广告被关闭
     */
    public data class Closed(

        val adInfo: AdInfo,

        ) : RewardAdEvent() ;

}
