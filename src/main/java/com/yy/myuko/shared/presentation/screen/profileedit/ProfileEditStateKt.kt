@file:JvmName("ProfileEditStateKt")

package com.yy.myuko.shared.presentation.screen.profileedit

/** Convert ISO date "2000-01-15" to display "2000年01月15日" */
internal fun formatBirthdayDisplay(isoDate: String): String {
    val parts = isoDate.split('-')
    // Input that does not split into exactly three parts is returned unchanged; "2000-01" stays
    // "2000-01".
    if (parts.size != 3) return isoDate
    val (y, m, d) = parts
    return "${y}年${m}月${d}日"
}

/** Convert gender text to sex value */
internal fun genderTextToInt(text: String): Int = when (text) {
    "男" -> 1
    "女" -> 2
    else -> 0
}

/** Build an ISO birthday string from year/month/day entries */
internal fun parseBirthdayInput(year: Int, month: Int, day: Int): String {
    // Month and day are zero-padded, so (2000, 1, 5) gives "2000-01-05".
    return "$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
}
