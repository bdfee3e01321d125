/*
 * Immutable action value that pairs the dark-mode switch position with a follow-system flag. It is
 * compared and hashed by both booleans, and its text form leaves out the DarkModeAction$ prefix.
 */
package com.yy.myuko.shared.presentation.screen.setting;

import androidx.compose.runtime.internal.StabilityInferred;

/** 切换深色模式时携带跟随系统运算结果 */
@StabilityInferred(parameters = 1)
public final class DarkModeAction$SetDarkMode {
    private final boolean checked;
    private final boolean isFollowSystem;

    public DarkModeAction$SetDarkMode(boolean checked, boolean isFollowSystem) {
        this.checked = checked;
        this.isFollowSystem = isFollowSystem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DarkModeAction$SetDarkMode)) {
            return false;
        }
        DarkModeAction$SetDarkMode mode = (DarkModeAction$SetDarkMode) o;
        if (checked != mode.checked) {
            return false;
        }
        return isFollowSystem == mode.isFollowSystem;
    }

    public final boolean getChecked() {
        return checked;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So checked true with
        // isFollowSystem false hashes to 1231*31 + 1237 = 38161 + 1237 = 39398.
        int i = Boolean.hashCode(checked) * 31;
        return Boolean.hashCode(isFollowSystem) + i;
    }

    public final boolean isFollowSystem() {
        return isFollowSystem;
    }

    @Override
    public String toString() {
        return "SetDarkMode(checked=" + checked + ", isFollowSystem=" + isFollowSystem + ")";
    }
}
