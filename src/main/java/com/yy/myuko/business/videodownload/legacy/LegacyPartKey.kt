/*
 * Keys one legacy episode by video id, source type and part name, compared by value.
 */
package com.yy.myuko.business.videodownload.legacy

/**
 * Being private, this key is visible only inside this file.
 */
private data class LegacyPartKey(
    val vid: Long,
    val sourceType: String,
    val partName: String,
)
