/*
 * Holds a destination with no parameters as one serializable singleton. INSTANCE is the only
 * object the private constructor builds here. A lazily cached ObjectSerializer, reached through
 * serializer(), writes that object under the class's full name and always hands INSTANCE back when
 * decoding. equals, hashCode and toString are fixed so that any object of the class behaves as the
 * same value.
 */
package com.yy.myuko.shared.presentation.navigation;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

@kotlinx.serialization.Serializable
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class LikeListRouter implements com.yy.myuko.core.ui.navigation.NavRouter {


    @org.jetbrains.annotations.NotNull()
    public static final com.yy.myuko.shared.presentation.navigation.LikeListRouter INSTANCE = new LikeListRouter();

    // Serializer of the singleton, built once on first use.
    private static final Lazy<KSerializer<Object>> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> newSerializer());

    private LikeListRouter() {
        super();
    }

    /**
     * An ObjectSerializer has no properties to write; decoding returns INSTANCE regardless of
     * input content beyond the serial name.
     */
    private static KSerializer createSerializer() {
        return new ObjectSerializer<>("com.yy.myuko.shared.presentation.navigation.LikeListRouter", INSTANCE,
                new Annotation[0]);
    }

    /**
     * Creates a new serializer on each call; serializer() reuses the cached one instead.
     */
    public static KSerializer newSerializer() {
        return createSerializer();
    }

    private KSerializer getCachedSerializer() {
        return cachedSerializer.getValue();
    }

    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LikeListRouter)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // A fixed value, consistent with equals treating all objects of the class alike.
        return 1188384267;
    }

    @org.jetbrains.annotations.NotNull()
    public final KSerializer<LikeListRouter> serializer() {
        return getCachedSerializer();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "LikeListRouter";
    }
}
