/*
 * Defines the intents the profile edit screen can send. Field edits carry the new value, paired
 * Show and Hide objects toggle each of the four editing sheets, and Save asks for the edits to be
 * persisted.
 */
package com.yy.myuko.shared.presentation.screen.profileedit

internal sealed interface ProfileEditAction {

    data class AvatarSelected(val avatarId: String, val avatarUrl: String) : ProfileEditAction

    data class BirthdayChanged(val birthday: String) : ProfileEditAction

    /**
     * sex uses the same coding as ProfileEditState: 1 and 2 are the two named genders, and any
     * other value means undisclosed.
     */
    data class GenderChanged(val sex: Int) : ProfileEditAction

    data class NicknameChanged(val nickname: String) : ProfileEditAction

    data object ShowAvatarSheet : ProfileEditAction
    data object HideAvatarSheet : ProfileEditAction
    data object ShowNicknameSheet : ProfileEditAction
    data object HideNicknameSheet : ProfileEditAction
    data object ShowGenderSheet : ProfileEditAction
    data object HideGenderSheet : ProfileEditAction
    data object ShowBirthdaySheet : ProfileEditAction
    data object HideBirthdaySheet : ProfileEditAction
    data object Save : ProfileEditAction
}
