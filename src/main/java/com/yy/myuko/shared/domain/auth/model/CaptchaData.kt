/*
 * Carries a captcha id, two image strings and the slider's Y value.
 */
package com.yy.myuko.shared.domain.auth.model

data class CaptchaData(
    val captchaId: String,
    val backgroundImage: String,
    val sliderImage: String,
    val sliderY: Int,
)
