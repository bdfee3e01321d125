/*
 * Enum of the three states of a ladder step, parsed from lowercase strings.
 */
package com.yy.myuko.shared.domain.welfare.model

enum class LadderStepStatus {
    Claimed,
    Claimable,
    Locked;

    companion object {
        /**
         * Any other string, including "Claimed" or an empty one, maps to Locked.
         */
        fun fromValue(value: String): LadderStepStatus {
            return when (value) {
                "claimed" -> Claimed
                "claimable" -> Claimable
                else -> Locked
            }
        }
    }
}
