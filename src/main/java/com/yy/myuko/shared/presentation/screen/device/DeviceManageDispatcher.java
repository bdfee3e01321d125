/*
 * A one-argument function that casts its input to DeviceManageState and sends it to one of fifteen
 * device management transforms, picked by the selector fixed at construction. Selectors 0 to 13
 * each map to one transform, and any other value uses the last.
 */
package com.yy.myuko.shared.presentation.screen.device;

import kotlin.jvm.functions.Function1;

public final class DeviceManageDispatcher implements Function1 {
    public final int selector;

    public DeviceManageDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Each selector value is tied to a specific transform, so renumbering cases changes which
        // reducer existing callers reach.
        switch (this.selector) {
            // Selectors 0 and 1 both go to the same class, calling its b and its a member
            // respectively.
            case 0:
                return DeviceManageViewModel$spec$1$1$11$1.b((DeviceManageState) value);
            case 1:
                return DeviceManageViewModel$spec$1$1$11$1.a((DeviceManageState) value);
            case 2:
                return DeviceManageViewModel$spec$1$1$13.a((DeviceManageState) value);
            case 3:
                return DeviceManageViewModel$spec$1$1$14.a((DeviceManageState) value);
            case 4:
                return DeviceManageViewModel$spec$1$1$15.a((DeviceManageState) value);
            case 5:
                return DeviceManageViewModel$spec$1$1$16.a((DeviceManageState) value);
            case 6:
                return DeviceManageViewModel$spec$1$1$18$1.a((DeviceManageState) value);
            case 7:
                return DeviceManageViewModel$spec$1$1$2$1.b((DeviceManageState) value);
            case 8:
                return DeviceManageViewModel$spec$1$1$21$1.a((DeviceManageState) value);
            case 9:
                return DeviceManageViewModel$spec$1$1$24.a((DeviceManageState) value);
            case 10:
                return DeviceManageViewModel$spec$1$1$26$1.a((DeviceManageState) value);
            case 11:
                return DeviceManageViewModel$spec$1$1$27.a((DeviceManageState) value);
            case 12:
                return DeviceManageViewModel$spec$1$1$4$1.a((DeviceManageState) value);
            case 13:
                return DeviceManageViewModel$spec$1$1$8$1.a((DeviceManageState) value);
            // Handles selector 14 and any value outside 0 to 14, negatives included, instead of
            // throwing.
            default:
                return DeviceManageViewModel$spec$1$1$9.a((DeviceManageState) value);
        }
    }
}
