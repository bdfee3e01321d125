/*
 * Sorts with the given comparator and, on a tie, puts the PlayHistory with the later createdAt
 * first.
 */
package com.yy.myuko.shared.domain.playhistory.service

import com.yy.myuko.shared.domain.playhistory.model.PlayHistory

internal class ThenByDescendingComparator<T>(
    private val thenByDescending: Comparator<T>,
) : Comparator<T> {
    override fun compare(
        a: T,
        b: T,
    ): Int =
        thenByDescending.compare(a, b).takeIf { it != 0 }
            ?: compareValues(
                (b as PlayHistory).createdAt,
                (a as PlayHistory).createdAt,
            )
}
