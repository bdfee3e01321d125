/*
 * Three possible outcomes; only ApplyRemote carries a map of values.
 */
package com.yy.myuko.shared.data.config.sync

sealed interface LocalWriteDecision {
    data object Keep : LocalWriteDecision
    data object ClearDirty : LocalWriteDecision
    data class ApplyRemote(val values: Map<String, String>) : LocalWriteDecision
}
