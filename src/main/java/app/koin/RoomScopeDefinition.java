/*
 * Carries a RoomProperties and, when invoked with a Koin Scope and a ParametersHolder, hands all
 * three to a RoomAutoConfigurationKt factory. Kind 0 selects createRoomDefinition, and any other
 * kind selects createScopedRoomDefinition.
 */
package app.koin;

import com.yy.myuko.component.room.RoomAutoConfigurationKt;
import com.yy.myuko.component.room.RoomProperties;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Koin definition lambda'sinin Java Function2 karsiligi. */
public final class RoomScopeDefinition implements Function2 {
    public final int kind;
    public final RoomProperties properties;

    public RoomScopeDefinition(RoomProperties properties, int k) {
        this.kind = k;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int k = kind;
        // Both casts run before the switch, so a wrong argument type fails before kind is even
        // checked.
        Scope s = (Scope) a;
        ParametersHolder p = (ParametersHolder) b;
        switch (k) {
            case 0: {
                RoomProperties props = properties;
                return RoomAutoConfigurationKt.createRoomDefinition(props, s, p);
            }
            default: {
                RoomProperties props = properties;
                return RoomAutoConfigurationKt.createScopedRoomDefinition(props, s, p);
            }
        }
    }
}
