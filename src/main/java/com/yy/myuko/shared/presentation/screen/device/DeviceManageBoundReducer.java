/*
 * A one-argument function that binds a view model and an email string, then hands both to a device
 * management reducer along with the incoming DeviceManageState.
 */
package com.yy.myuko.shared.presentation.screen.device;

import kotlin.jvm.functions.Function1;

public final class DeviceManageBoundReducer implements Function1 {
    public final String emailApply;
    public final DeviceManageViewModel viewModel;

    public DeviceManageBoundReducer(DeviceManageViewModel viewModel, String emailApply) {
        this.emailApply = emailApply;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The incoming value must be a DeviceManageState, or the cast throws ClassCastException.
        return DeviceManageViewModel$spec$1$1$18$1.b(this.emailApply, this.viewModel, (DeviceManageState) value);
    }
}
