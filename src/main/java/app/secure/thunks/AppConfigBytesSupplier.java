/*
 * Wraps a NativeAssembledAppConfigBytes instance as a no-argument Kotlin function whose invoke
 * hands it to one of five static assemble methods, chosen by the variant fixed at construction.
 * Nothing is cached, so each invoke repeats the call.
 */
package app.secure.thunks;

import com.yy.myuko.api.secure.internal.NativeAssembledAppConfigBytes;

import kotlin.jvm.functions.Function0;

/* Shared supplier class; variant selects which config part is assembled. */
public final class AppConfigBytesSupplier implements Function0 {
    public final int variant;
    public final NativeAssembledAppConfigBytes configBytes;

    public AppConfigBytesSupplier(NativeAssembledAppConfigBytes configBytes, int variant) {
        this.variant = variant;
        this.configBytes = configBytes;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 3 map one to one onto the first four parts; any other value, such as 4, 7
        // or -1, falls to the fifth part.
        switch (this.variant) {
            case 0:
                return NativeAssembledAppConfigBytes.assembleFirstPart(this.configBytes);
            case 1:
                return NativeAssembledAppConfigBytes.assembleSecondPart(this.configBytes);
            case 2:
                return NativeAssembledAppConfigBytes.assembleThirdPart(this.configBytes);
            case 3:
                return NativeAssembledAppConfigBytes.assembleFourthPart(this.configBytes);
            default:
                return NativeAssembledAppConfigBytes.assembleFifthPart(this.configBytes);
        }
    }
}
