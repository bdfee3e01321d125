/*
 * Backs a profile edit screen by loading the user's profile, holding the edited values next to the
 * loaded originals in one state object, and saving only what changed. Construction starts the
 * profile load in the background, then stores one handler per action class in actionHandlers.
 * Every handler and loader reads state.value and changes it only through updateState copies. Sheet
 * actions just toggle visibility flags, and Save sends the diff and then makes the saved values
 * the new originals.
 */
package com.yy.myuko.shared.presentation.screen.profileedit

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.domain.profile.model.UpdateProfileInput
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import com.yy.myuko.shared.domain.profile.usecase.UpdateProfileUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ProfileEditViewModel :
    AbsMviViewModel<ProfileEditState, Any, ProfileEditEffect>(),
    KoinComponent {

    /**
     * The three dependencies come from Koin through lazy inject delegates, so each is resolved on
     * first use.
     */
    private val getUserProfileUseCase: GetUserProfileUseCase by inject()
    private val updateProfileUseCase: UpdateProfileUseCase by inject()
    private val profileRepository: ProfileRepository by inject()

    override val initialState: ProfileEditState = ProfileEditState()

    init {
        // Runs before the handlers are registered, but it only launches a coroutine and returns,
        // so registration is not delayed by the network call.
        loadProfile()
        val onNicknameChanged: suspend (ProfileEditAction.NicknameChanged) -> Unit = { action ->
            updateState { copy(nickname = action.nickname) }
        }
        actionHandlers[ProfileEditAction.NicknameChanged::class] = onNicknameChanged
        val onGenderChanged: suspend (ProfileEditAction.GenderChanged) -> Unit = { action ->
            updateState { copy(sex = action.sex, showGenderSheet = false) }
        }
        actionHandlers[ProfileEditAction.GenderChanged::class] = onGenderChanged
        val onBirthdayChanged: suspend (ProfileEditAction.BirthdayChanged) -> Unit = { action ->
            updateState { copy(birthday = action.birthday, showBirthdaySheet = false) }
        }
        actionHandlers[ProfileEditAction.BirthdayChanged::class] = onBirthdayChanged
        val onAvatarSelected: suspend (ProfileEditAction.AvatarSelected) -> Unit = { action ->
            updateState {
                copy(
                    avatarUrl = action.avatarUrl,
                    selectedAvatarId = action.avatarId,
                    showAvatarSheet = false
                )
            }
        }
        actionHandlers[ProfileEditAction.AvatarSelected::class] = onAvatarSelected
        // Presets are fetched only while the list is empty, so a failed load is retried on the
        // next open. The sheet opens at once while isAvatarsLoading covers the fetch.
        val onShowAvatarSheet: suspend (ProfileEditAction.ShowAvatarSheet) -> Unit = {
            if (state.value.presetAvatars.isEmpty()) {
                loadPresetAvatars()
            }
            updateState { copy(showAvatarSheet = true) }
        }
        actionHandlers[ProfileEditAction.ShowAvatarSheet::class] = onShowAvatarSheet
        val onHideAvatarSheet: suspend (ProfileEditAction.HideAvatarSheet) -> Unit = {
            updateState { copy(showAvatarSheet = false) }
        }
        actionHandlers[ProfileEditAction.HideAvatarSheet::class] = onHideAvatarSheet
        val onShowNicknameSheet: suspend (ProfileEditAction.ShowNicknameSheet) -> Unit = {
            updateState { copy(showNicknameSheet = true) }
        }
        actionHandlers[ProfileEditAction.ShowNicknameSheet::class] = onShowNicknameSheet
        val onHideNicknameSheet: suspend (ProfileEditAction.HideNicknameSheet) -> Unit = {
            updateState { copy(showNicknameSheet = false) }
        }
        actionHandlers[ProfileEditAction.HideNicknameSheet::class] = onHideNicknameSheet
        val onShowGenderSheet: suspend (ProfileEditAction.ShowGenderSheet) -> Unit = {
            updateState { copy(showGenderSheet = true) }
        }
        actionHandlers[ProfileEditAction.ShowGenderSheet::class] = onShowGenderSheet
        val onHideGenderSheet: suspend (ProfileEditAction.HideGenderSheet) -> Unit = {
            updateState { copy(showGenderSheet = false) }
        }
        actionHandlers[ProfileEditAction.HideGenderSheet::class] = onHideGenderSheet
        val onShowBirthdaySheet: suspend (ProfileEditAction.ShowBirthdaySheet) -> Unit = {
            updateState { copy(showBirthdaySheet = true) }
        }
        actionHandlers[ProfileEditAction.ShowBirthdaySheet::class] = onShowBirthdaySheet
        val onHideBirthdaySheet: suspend (ProfileEditAction.HideBirthdaySheet) -> Unit = {
            updateState { copy(showBirthdaySheet = false) }
        }
        actionHandlers[ProfileEditAction.HideBirthdaySheet::class] = onHideBirthdaySheet
        val onSave: suspend (ProfileEditAction.Save) -> Unit = save@{
            val s = state.value
            // Drops the action when nothing differs from the originals or a save is already
            // running.
            if (!s.isModified || s.isSaving) return@save
            // Set before the request suspends, so a Save arriving before the result sees isSaving
            // and stops at the guard above.
            updateState { copy(isSaving = true) }
            // Only fields that differ from the loaded profile are sent
            val input = UpdateProfileInput(
                name = s.nickname.takeIf { it != s.originalNickname },
                avatarId = s.selectedAvatarId.takeIf { it.isNotEmpty() },
                sex = s.sex.takeIf { it != s.originalSex },
                birthday = s.birthday.takeIf { it != s.originalBirthday && it.isNotBlank() }
            )
            // Unchanged fields become null. For example, with originalNickname "Ann", nickname
            // "Ann" and sex changed from 1 to 2, name is null and sex is 2. The avatar is sent
            // whenever a preset id is selected, and a blank birthday is never sent.
            when (val r = updateProfileUseCase(input)) {
                is Either.Right -> {
                    // After success the current values become the originals, so isModified can go
                    // back to false. Clearing selectedAvatarId stops the same avatar id from being
                    // sent again on the next save.
                    poseEffect(ProfileEditEffect.SaveSuccess)
                    updateState {
                        copy(
                            isSaving = false,
                            selectedAvatarId = "",
                            originalNickname = nickname,
                            originalSex = sex,
                            originalBirthday = birthday,
                            originalAvatarUrl = avatarUrl
                        )
                    }
                }

                is Either.Left -> {
                    // On failure the edits and originals are left as they are, so the user can try
                    // Save again.
                    poseEffect(ProfileEditEffect.ShowMessage(r.value.message))
                    updateState { copy(isSaving = false) }
                }
            }
        }
        actionHandlers[ProfileEditAction.Save::class] = onSave
    }

    /**
     * Fills presetAvatars from the list of the first page the repository returns. isAvatarsLoading
     * is cleared on both outcomes.
     */
    private fun loadPresetAvatars() {
        backgroundScope.launch {
            updateState { copy(isAvatarsLoading = true) }
            when (val r = profileRepository.getPresetAvatarPage()) {
                is Either.Right -> {
                    updateState {
                        copy(
                            isAvatarsLoading = false,
                            presetAvatars = r.value.list
                        )
                    }
                }

                is Either.Left -> {
                    // On error the list stays empty, which makes the next ShowAvatarSheet call
                    // this function again.
                    poseEffect(ProfileEditEffect.ShowMessage(r.value.message))
                    updateState { copy(isAvatarsLoading = false) }
                }
            }
        }
    }

    /**
     * Edited and original fields get the same values, so the screen starts out with nothing
     * modified.
     */
    private fun loadProfile() {
        backgroundScope.launch {
            when (val r = getUserProfileUseCase()) {
                is Either.Right -> {
                    updateState {
                        copy(
                            isLoading = false,
                            nickname = r.value.name,
                            sex = r.value.sex,
                            birthday = r.value.birthday,
                            avatarUrl = r.value.avatar,
                            originalNickname = r.value.name,
                            originalSex = r.value.sex,
                            originalBirthday = r.value.birthday,
                            originalAvatarUrl = r.value.avatar
                        )
                    }
                }

                is Either.Left -> {
                    // On error only the loading flag is cleared, and every profile field keeps its
                    // initial value from ProfileEditState.
                    poseEffect(ProfileEditEffect.ShowMessage(r.value.message))
                    updateState { copy(isLoading = false) }
                }
            }
        }
    }
}
