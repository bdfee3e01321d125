/*
 * Wraps a ComponentRegistry and a kind code as a no-argument callback that passes the registry to
 * one of two static registry helpers on each call.
 */
package app.adapters;

import coil3.ComponentRegistry;

import kotlin.jvm.functions.Function0;

public final class ComponentRegistryThunk implements Function0 {
    public final int kind;
    public final ComponentRegistry registry;

    public ComponentRegistryThunk(ComponentRegistry registry, int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects helper a; every other value, including negatives, selects helper b.
        switch (this.kind) {
            case 0:
                return ComponentRegistry.a(registry);
            default:
                return ComponentRegistry.b(registry);
        }
    }
}
