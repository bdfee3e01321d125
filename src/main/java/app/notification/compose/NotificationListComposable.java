/*
 * Wraps one of two NotificationScreenKt composable bodies as a two-argument function of Composer
 * and changed flags. The notification list, click callback and index are captured at construction.
 * The same three values go to whichever content function the opcode selects.
 */
package app.notification.compose;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.notification.NotificationScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationListComposable implements Function2 {
    public final Function0 onClick;
    public final List items;
    public final int index;
    // Selects which composable body invoke() runs.
    public final int opcode;

    public NotificationListComposable(List list, Function0 function0, int index, int opcode) {
        this.opcode = opcode;
        this.items = list;
        this.onClick = function0;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int opcode = this.opcode;
        Composer composer = (Composer)object;
        // Unboxing the second argument throws on null or a non-Integer value before any content is
        // composed.
        int changed = ((Integer)object2).intValue();
        // Opcode 0 composes notificationListContent. Any other opcode composes
        // notificationEmptyContent, with the same list, callback and index.
        switch (opcode) {
            default: {
                return NotificationScreenKt.notificationEmptyContent(this.items, this.onClick, this.index, composer, changed);
            }
            case 0: {
                return NotificationScreenKt.notificationListContent(this.items, this.onClick, this.index, composer, changed);
            }
        }
    }
}
