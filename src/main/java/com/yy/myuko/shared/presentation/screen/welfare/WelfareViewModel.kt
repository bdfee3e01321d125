package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A fixed zone sets the business day: 16:30 UTC is already 00:30 of the next day here (UTC+8),
 * whatever the device zone.
 */
private val WelfareBusinessTimeZone = TimeZone.of("Asia/Shanghai")

/** 签到业务日完全由 Asia/Shanghai 决定，不读取运行环境本地时间。 */
@OptIn(ExperimentalTime::class)
fun welfareBusinessDateAt(instant: Instant): LocalDate =
    instant.toLocalDateTime(WelfareBusinessTimeZone).date

/**
 * A LoggedIn state with a null userId gives "logged-in:", the same key as an empty id.
 */
internal fun welfareSessionKey(loginState: LoginState): String = when (loginState) {
    is LoginState.LoggedIn -> "logged-in:${loginState.userId.orEmpty()}"
    LoginState.LoggedOut -> "logged-out"
    LoginState.Unknown -> "unknown"
}

/** 登录状态未知时没有签到日历归属。 */
internal fun signInCalendarOwnerKey(loginState: LoginState): String? = when (loginState) {
    is LoginState.LoggedIn -> "user:${loginState.userId.orEmpty()}"
    LoginState.LoggedOut -> "logged-out"
    LoginState.Unknown -> null
}

/**
 * Submits only against a loaded calendar, and never while a sign-in is in flight or a load is
 * pending or failed.
 */
internal fun canSubmitSignIn(state: WelfareState): Boolean =
    state.calendar != null && !state.isSigningIn && !state.isCalendarLoading && !state.isCalendarLoadFailed

/** 写入签到日历，已签状态取并集，连续签到天数取较大值。 */
internal fun withSignInCalendar(
    calendar: SignInCalendar,
    state: WelfareState,
): WelfareState = state.copy(
    calendar = calendar,
    todaySigned = state.todaySigned || calendar.todaySigned,
    currentSignDays = maxOf(state.currentSignDays, calendar.continuousSignDays),
)
