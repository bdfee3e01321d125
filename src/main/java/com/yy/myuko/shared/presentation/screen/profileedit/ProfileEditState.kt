/*
 * Holds the whole profile edit screen state: the editable fields, their loaded values in the
 * original fields, preset avatars, loading flags and sheet visibility. Derived getters compare the
 * edits against the originals and format the fields for display.
 */
package com.yy.myuko.shared.presentation.screen.profileedit

import androidx.compose.runtime.Stable

import com.yy.myuko.shared.domain.profile.model.PresetAvatar

@Stable
internal data class ProfileEditState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val nickname: String = "",
    val sex: Int = 0,
    val birthday: String = "",
    val avatarUrl: String = "",
    val selectedAvatarId: String = "",
    val presetAvatars: List<PresetAvatar> = emptyList(),
    val isAvatarsLoading: Boolean = false,
    val showAvatarSheet: Boolean = false,
    val showNicknameSheet: Boolean = false,
    val showGenderSheet: Boolean = false,
    val showBirthdaySheet: Boolean = false,
    val originalNickname: String = "",
    val originalSex: Int = 0,
    val originalBirthday: String = "",
    val originalAvatarUrl: String = "",
) {
    /**
     * An avatar change counts only once a preset is selected, so an avatarUrl that differs while
     * selectedAvatarId is empty does not mark the form modified.
     */
    val isModified: Boolean
        get() = nickname != originalNickname ||
                sex != originalSex ||
                birthday != originalBirthday ||
                (selectedAvatarId.isNotEmpty() && avatarUrl != originalAvatarUrl)

    /**
     * A blank birthday shows the unset label; otherwise "2000-01-15" becomes "2000年01月15日".
     */
    val birthdayDisplay: String
        get() = if (birthday.isBlank()) "未设置" else formatBirthdayDisplay(birthday)

    val genderDisplay: String
        get() = when (sex) {
            1 -> "男"
            2 -> "女"
            else -> "保密"
        }
}
