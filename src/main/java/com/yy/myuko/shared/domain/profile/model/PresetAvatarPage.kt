/*
 * Pairs one page of preset avatars with the page info that goes with it.
 */
package com.yy.myuko.shared.domain.profile.model

public data class PresetAvatarPage(
    val list: List<PresetAvatar>,
    val pageInfo: PageInfo,
)
