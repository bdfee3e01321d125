/*
 * Defines the click variant of ComponentEvent as a stateless singleton that kotlinx.serialization
 * handles as an object, so decoding yields the shared INSTANCE; equality and hashing treat every
 * ClickEvent as the same value.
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
 * Click event (user tapped the component).
 */
@Serializable
@StabilityInferred(parameters = 1)
public final class ClickEvent implements ComponentEvent {
    public static final ClickEvent INSTANCE = new ClickEvent();

    private ClickEvent() {}

    private static KSerializer<ClickEvent> createSerializer() {
        // The serial name is the fully qualified class name, and no annotations are attached.
        return new ObjectSerializer<>("com.yy.myuko.feature.dynamiclayout.event.ClickEvent", ClickEvent.INSTANCE, new Annotation[0]);
    }

    // Serializer for the singleton, created on first use
    private static final Lazy<KSerializer<ClickEvent>> cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ClickEvent::createSerializer);

    /**
     * The lazy runs in PUBLICATION mode: racing threads may each build a serializer, but all of
     * them then read the first stored one.
     */
    private final KSerializer<ClickEvent> getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<ClickEvent> serializer() {
        return getCachedSerializer();
    }

    @Override
    public String toString() {
        return "ClickEvent";
    }

    @Override
    public int hashCode() {
        // A fixed hash, consistent with equals treating all ClickEvents as equal.
        return 1301742149;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClickEvent)) return false;
        return true;
    }
}
