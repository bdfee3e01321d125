/*
 * Serializable notice record; its private status, type and read flag still count in serialization
 * and equality.
 */
package com.yy.myuko.shared.domain.notice.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding.
 */
@Serializable
data class Notice(
    val id: String,
    val title: String,
    val content: String,
    val contentType: NoticeContentType = NoticeContentType.Text,
    private val status: Int,
    val effectiveTime: String,
    private val noticeType: Int = 0,
    private val isRead: Boolean = false
)
