/*
 * Models a slider captcha screen as a sealed set of states, so a `when` over it must cover every
 * case. Idle and Loading come before any images exist. Every ShowingChallenge subtype carries the
 * same challenge, captcha, image and sliderY fields, so the puzzle can stay drawn while idle,
 * failed, succeeded, reloading or verifying. Expired and Succeed carry no images, and Succeed
 * keeps only the token.
 */
package com.yy.myuko.shared.domain.challenge

import androidx.compose.runtime.Stable

@Stable
sealed interface CaptchaUiState {
    data object Idle : CaptchaUiState
    /**
     * Loading holds only the challenge id, because no captcha or images exist at this point.
     */
    data class Loading(val challengeId: String) : CaptchaUiState

    /** 正在展示验证码的各个状态共用的字段。 */
    sealed interface ShowingChallenge : CaptchaUiState {
        val challengeId: String
        val captchaId: String
        val backgroundImage: String
        val sliderImage: String
        val sliderY: Int
    }

    /** 展示中 */
    data class ShowingIdle(
        override val challengeId: String,
        override val captchaId: String,
        override val backgroundImage: String,
        override val sliderImage: String,
        override val sliderY: Int,
    ) : ShowingChallenge

    /**
     * Adds submittedX to the shared display fields, so the failed attempt's x value stays
     * alongside the same images.
     */
    data class ShowingFail(
        override val challengeId: String,
        override val captchaId: String,
        override val backgroundImage: String,
        override val sliderImage: String,
        override val sliderY: Int,
        val submittedX: Int,
    ) : ShowingChallenge

    /**
     * Unlike the terminal Succeed, this state keeps the images and submittedX next to the token.
     */
    data class ShowingSucceed(
        override val challengeId: String,
        override val captchaId: String,
        override val backgroundImage: String,
        override val sliderImage: String,
        override val sliderY: Int,
        val submittedX: Int,
        val challengeToken: String,
    ) : ShowingChallenge

    /** 换图重新加载中 */
    data class ShowingReloading(
        override val challengeId: String,
        override val captchaId: String,
        override val backgroundImage: String,
        override val sliderImage: String,
        override val sliderY: Int,
    ) : ShowingChallenge

    /** 提交验证中 */
    data class Verifying(
        override val challengeId: String,
        override val captchaId: String,
        val x: Int,
        override val backgroundImage: String,
        override val sliderImage: String,
        override val sliderY: Int,
    ) : ShowingChallenge

    /**
     * Holds no challenge id or images, so leaving this state needs a fresh load.
     */
    data object Expired : CaptchaUiState

    /** 终态：验证通过，携带 challengeToken。 */
    data class Succeed(val challengeToken: String) : CaptchaUiState
}
