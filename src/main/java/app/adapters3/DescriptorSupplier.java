/*
 * Wraps one PluginGeneratedSerialDescriptor in a Function0 so a descriptor helper can run later:
 * kind 0 calls c, kind 1 calls a, and any other kind calls b, each with the stored descriptor as
 * its only argument.
 */
package app.adapters3;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DescriptorSupplier implements Function0 {

    public final int kind;

    public final PluginGeneratedSerialDescriptor descriptor;

    public DescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, int kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        // The local copies in each branch only read the final field; the chosen helper's result is
        // returned as it is.
        switch (this.kind) {
            case 0:
                PluginGeneratedSerialDescriptor descriptor0 = this.descriptor;
                return PluginGeneratedSerialDescriptor.c(descriptor0);
            case 1:
                PluginGeneratedSerialDescriptor descriptor2 = this.descriptor;
                return PluginGeneratedSerialDescriptor.a(descriptor2);
            default:
                PluginGeneratedSerialDescriptor descriptor = this.descriptor;
                return PluginGeneratedSerialDescriptor.b(descriptor);
        }
    }
}
