/*
 * Packs one profile-edit state change as a Kotlin function. The constructor fixes the source and
 * kind, and invoke merges that source into the ProfileEditState it receives through the matching
 * apply helper.
 */
package com.yy.myuko.shared.presentation.screen.profileedit;

import com.yy.myuko.shared.domain.profile.model.PresetAvatarPage;
import com.yy.myuko.shared.domain.profile.model.UserProfile;

import kotlin.jvm.functions.Function1;

// 按 kind 把 source 合并进 ProfileEditState。
public final class ProfileEditStateUpdate implements Function1 {
    public final int kind;
    public final Object source;

    public ProfileEditStateUpdate(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        // Kinds 0 to 3 take the NicknameChanged, GenderChanged, BirthdayChanged and AvatarSelected
        // actions, and kind 4 takes a PresetAvatarPage. Any other kind is read as a UserProfile,
        // so the source must match the kind or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return ProfileEditViewModel$1.applyNicknameChange((ProfileEditAction$NicknameChanged) source, (ProfileEditState) o);
            case 1:
                return ProfileEditViewModel$2.applyGenderChange((ProfileEditAction$GenderChanged) source, (ProfileEditState) o);
            case 2:
                return ProfileEditViewModel$3.applyBirthdayChange((ProfileEditAction$BirthdayChanged) source, (ProfileEditState) o);
            case 3:
                return ProfileEditViewModel$4.applyAvatarSelection((ProfileEditAction$AvatarSelected) source, (ProfileEditState) o);
            case 4:
                return ProfileEditViewModel$loadPresetAvatars$1.applyPresetAvatars((PresetAvatarPage) source, (ProfileEditState) o);
            default:
                return ProfileEditViewModel$loadProfile$1.applyUserProfile((UserProfile) source, (ProfileEditState) o);
        }
    }
}
