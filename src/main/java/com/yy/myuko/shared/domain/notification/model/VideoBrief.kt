/*
 * Immutable minimal video reference holding its id, title and cover.
 */
package com.yy.myuko.shared.domain.notification.model

data class VideoBrief(
    val id: String,
    val title: String,
    val cover: String,
)
