/*
 * Every input the bind-email screen can send its view model: field edits, a suffix choice by
 * index, code and submit requests, and requests to reset, go back or dismiss permanently.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

sealed interface BindingEmailAction {
    data class EmailPrefixChanged(val prefix: String) : BindingEmailAction

    data class SuffixSelected(val index: Int) : BindingEmailAction

    data class CaptchaChanged(val captcha: String) : BindingEmailAction

    data object SendCaptcha : BindingEmailAction

    data object CloseCaptcha : BindingEmailAction

    data object Submit : BindingEmailAction

    data object Reset : BindingEmailAction

    data object DismissPermanently : BindingEmailAction

    data object Back : BindingEmailAction
}
