/*
 * Defers a tagged decode until invoke: the decoder, strategy and value are captured up front, and
 * kind 0 passes them to TaggedDecoder.b while any other kind uses TaggedDecoder.a.
 */
package app.adapters3;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.TaggedDecoder;

public final class DecodeSupplier implements Function0 {

    public final int kind;

    public final TaggedDecoder decoder;

    public final DeserializationStrategy strategy;

    public final Object value;

    public DecodeSupplier(TaggedDecoder decoder, DeserializationStrategy strategy, Object value, int kind) {
        this.kind = kind;
        this.decoder = decoder;
        this.strategy = strategy;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both helpers get the three captured fields in the same order; only the kind decides
        // which one runs.
        switch (this.kind) {
            case 0:
                return TaggedDecoder.b(this.decoder, this.strategy, this.value);
            default:
                return TaggedDecoder.a(this.decoder, this.strategy, this.value);
        }
    }
}
