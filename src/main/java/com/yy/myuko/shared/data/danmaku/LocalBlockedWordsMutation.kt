/*
 * Applies a config mutation to stored danmaku preferences but keeps only its effect on blocked
 * words and their enabled flag.
 */
package com.yy.myuko.shared.data.danmaku

import com.yy.myuko.shared.data.danmaku.mapper.toDomain
import com.yy.myuko.shared.data.danmaku.model.DanmakuPreferences
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation
import com.yy.myuko.shared.domain.danmaku.model.applyMutation

internal fun applyLocalBlockedWordsMutation(
    preferences: DanmakuPreferences,
    mutation: DanmakuConfigMutation,
): DanmakuPreferences {
    val updated = preferences.toDomain().applyMutation(mutation)
    // Every other preference field comes from the input unchanged, even if the mutation altered it
    // in the domain copy.
    return preferences.copy(
        blockedWords = updated.blockedWords,
        blockedWordsEnabled = updated.blockedWordsEnabled,
    )
}
