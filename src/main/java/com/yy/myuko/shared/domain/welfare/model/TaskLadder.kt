/*
 * Ladder progress: current and total counts plus the list of steps with their rewards and
 * statuses.
 */
package com.yy.myuko.shared.domain.welfare.model

data class TaskLadder(
    val current: Int,
    val total: Int,
    val steps: List<TaskLadderStep>,
)
