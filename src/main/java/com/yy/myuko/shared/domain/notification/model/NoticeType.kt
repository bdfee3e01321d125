/*
 * Maps raw notification type strings to enum entries, with UNKNOWN as the fallback for any string
 * not listed.
 */
package com.yy.myuko.shared.domain.notification.model

/**
 * 通知类型 Raw 值集合。
 */
enum class NoticeType(val raw: String) {
    INTERACTION_REPLY("interaction.reply"),
    INTERACTION_LIKE("interaction.like"),
    SUBSCRIPTION("subscription"),
    SYSTEM("system"),
    FEEDBACK_THREAD("feedback.thread"),
    FEEDBACK_MESSAGE("feedback.message"),
    SOCIAL_PM("social.pm"),
    UNKNOWN("unknown");

    companion object {
        fun from(raw: String): NoticeType {
            // The match is exact and case-sensitive, so "Interaction.reply" gives UNKNOWN, the
            // same as "unknown" does.
            return entries.find { it.raw == raw } ?: UNKNOWN
        }
    }
}
