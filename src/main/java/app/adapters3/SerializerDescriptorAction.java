/*
 * Feeds a ClassSerialDescriptorBuilder to a two-part serializer helper: invoke receives the
 * builder and passes it, after the stored key and value serializers, to MapEntrySerializer.a when
 * kind is 0 or to PairSerializer.a for any other kind.
 */
package app.adapters3;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.MapEntrySerializer;
import kotlinx.serialization.internal.PairSerializer;

public final class SerializerDescriptorAction implements Function1 {

    public final int kind;

    public final KSerializer keySerializer;

    public final KSerializer valueSerializer;

    /**
     * The two serializers keep their order into both helpers, so swapping the constructor
     * arguments swaps which one is passed first.
     */
    public SerializerDescriptorAction(KSerializer keySerializer, KSerializer valueSerializer, int kind) {
        this.kind = kind;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // p1 must be a ClassSerialDescriptorBuilder; any other type throws
                // ClassCastException at this cast.
                ClassSerialDescriptorBuilder descriptor0 = (ClassSerialDescriptorBuilder) p1;
                KSerializer keySerializer = this.keySerializer;
                KSerializer valueSerializer = this.valueSerializer;
                return MapEntrySerializer.a(keySerializer, valueSerializer, descriptor0);
            default:
                ClassSerialDescriptorBuilder descriptor = (ClassSerialDescriptorBuilder) p1;
                KSerializer keySerializer2 = this.keySerializer;
                KSerializer valueSerializer2 = this.valueSerializer;
                return PairSerializer.a(keySerializer2, valueSerializer2, descriptor);
        }
    }
}
