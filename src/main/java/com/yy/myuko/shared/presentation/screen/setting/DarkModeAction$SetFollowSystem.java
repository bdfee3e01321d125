/*
 * Immutable action value that pairs the follow-system switch position with the system's actual
 * dark state. Both booleans decide equality and the hash, and toString prints it as
 * SetFollowSystem.
 */
package com.yy.myuko.shared.presentation.screen.setting;

import androidx.compose.runtime.internal.StabilityInferred;

/** 切换跟随系统时携带系统当前实际深色状态 */
@StabilityInferred(parameters = 1)
public final class DarkModeAction$SetFollowSystem {
    private final boolean checked;
    private final boolean isActualDark;

    public DarkModeAction$SetFollowSystem(boolean checked, boolean isActualDark) {
        this.checked = checked;
        this.isActualDark = isActualDark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DarkModeAction$SetFollowSystem)) {
            return false;
        }
        DarkModeAction$SetFollowSystem system = (DarkModeAction$SetFollowSystem) o;
        if (checked != system.checked) {
            return false;
        }
        return isActualDark == system.isActualDark;
    }

    public final boolean getChecked() {
        return checked;
    }

    @Override
    public int hashCode() {
        // With checked false and isActualDark true, the hash is 1237*31 + 1231 = 38347 + 1231 =
        // 39578. This uses Boolean.hashCode's 1231 for true and 1237 for false.
        int i = Boolean.hashCode(checked) * 31;
        return Boolean.hashCode(isActualDark) + i;
    }

    public final boolean isActualDark() {
        return isActualDark;
    }

    @Override
    public String toString() {
        return "SetFollowSystem(checked=" + checked + ", isActualDark=" + isActualDark + ")";
    }
}
