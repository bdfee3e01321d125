/*
 * Layouts a task can use, parsed from a string value.
 */
package com.yy.myuko.shared.domain.welfare.model

enum class TaskDisplay {
    List,
    Card,
    ;

    companion object {
        /**
         * Only the exact lowercase "card" gives Card; any other string, including "Card" or an
         * empty one, falls back to List.
         */
        fun fromValue(value: String): TaskDisplay = when (value) {
            "card" -> Card
            else -> List
        }
    }
}
