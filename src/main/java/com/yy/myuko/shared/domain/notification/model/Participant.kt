package com.yy.myuko.shared.domain.notification.model

/** 参与方 */
data class Participant(
    val id: String,
    val name: String,
    val avatar: String,
    val role: String,
)
