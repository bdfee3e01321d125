package com.yy.myuko.shared.presentation.screen.episode

/** What opening a danmaku report leads to for the current login session. */
enum class DanmakuReportOpenDecision { Reject, ShowLogin, OpenPanel }
