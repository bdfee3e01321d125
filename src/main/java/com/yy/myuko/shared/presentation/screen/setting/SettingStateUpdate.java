/*
 * Packs one settings-screen state transition as a Kotlin function. It holds only a kind code and
 * maps the SettingUiState it receives to a new state through one of the view model's helpers.
 */
package com.yy.myuko.shared.presentation.screen.setting;

import kotlin.jvm.functions.Function1;

// 按 kind 对 SettingUiState 做对应的状态更新。
public final class SettingStateUpdate implements Function1 {
    public final int kind;

    public SettingStateUpdate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        int currentKind = kind;
        SettingUiState state = (SettingUiState) o;
        // Kinds 0 to 2 set the update check to checking, cleared or idle, and kinds 3 and 4 reset
        // the updating state. Kind 5 sets the logging-out state, and any other value clears it.
        switch (currentKind) {
            case 0:
                return SettingViewModel$checkForUpdate$1.setCheckUpdateChecking(state);
            case 1:
                return SettingViewModel$checkForUpdate$1.clearCheckUpdateState(state);
            case 2:
                return SettingViewModel$checkForUpdate$1.setCheckUpdateIdle(state);
            case 3:
                return SettingViewModel$confirmUpdate$2.resetUpdatingStateAfterInstall(state);
            case 4:
                return SettingViewModel$confirmUpdate$2.resetUpdatingState(state);
            case 5:
                return SettingViewModel$logout$1.setLoggingOutState(state);
            default:
                return SettingViewModel$logout$1.clearLoggingOutState(state);
        }
    }
}
