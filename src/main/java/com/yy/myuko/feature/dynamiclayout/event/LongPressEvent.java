/*
 * Defines the long-press variant of ComponentEvent as a stateless singleton that
 * kotlinx.serialization treats as an object, so decoding returns the shared INSTANCE and every
 * LongPressEvent compares equal to every other.
 */
package com.yy.myuko.feature.dynamiclayout.event;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Long press event (press and hold the component).
 */
@Serializable
@StabilityInferred(parameters = 1)
public final class LongPressEvent implements ComponentEvent {
    public static final LongPressEvent INSTANCE = new LongPressEvent();

    private LongPressEvent() {}

    private static KSerializer<LongPressEvent> createSerializer() {
        // ObjectSerializer keyed by the fully qualified class name, with an empty annotation
        // array.
        return new ObjectSerializer<>("com.yy.myuko.feature.dynamiclayout.event.LongPressEvent", LongPressEvent.INSTANCE, new Annotation[0]);
    }

    // Serializer for the singleton, created on first use
    private static final Lazy<KSerializer<LongPressEvent>> cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, LongPressEvent::createSerializer);

    /**
     * PUBLICATION lazy: concurrent first calls may each create a serializer, yet all callers end
     * up reading the one stored value.
     */
    private final KSerializer<LongPressEvent> getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<LongPressEvent> serializer() {
        return getCachedSerializer();
    }

    @Override
    public String toString() {
        return "LongPressEvent";
    }

    @Override
    public int hashCode() {
        // A constant hash that matches equals, which accepts any LongPressEvent.
        return 1367832198;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LongPressEvent)) return false;
        return true;
    }
}
