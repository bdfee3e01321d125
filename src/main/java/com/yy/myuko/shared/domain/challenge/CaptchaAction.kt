package com.yy.myuko.shared.domain.challenge

/**
 * What the captcha overlay sends to [CaptchaStateMachine]: the slider position the user let go
 * at, or closing the overlay.
 */
sealed interface CaptchaAction {
    data class SubmitPosition(val x: Int) : CaptchaAction

    data object Close : CaptchaAction
}
