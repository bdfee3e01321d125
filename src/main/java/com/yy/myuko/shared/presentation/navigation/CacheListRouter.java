/*
 * Route object with no arguments, exposed as INSTANCE and serialized by kotlinx.serialization as
 * an empty object. serializer() reaches the cached ObjectSerializer through the lazy delegate, so
 * building happens once per class load in the usual case. Equality is by type, and the hash is a
 * fixed constant.
 */
package com.yy.myuko.shared.presentation.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import com.yy.myuko.core.ui.navigation.NavRouter;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
@StabilityInferred(parameters = 1)
public final class CacheListRouter implements NavRouter {
    public static final CacheListRouter INSTANCE = new CacheListRouter();
    /**
     * Built lazily. If several threads race on first access, each may build one, but only the
     * first stored serializer is returned to all of them.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, CacheListRouter::createSerializer);

    private CacheListRouter() {
    }

    /**
     * Encoding writes an empty structure under this serial name, and decoding yields INSTANCE.
     */
    private static final KSerializer buildSerializer() {
        return new ObjectSerializer<>("com.yy.myuko.shared.presentation.navigation.CacheListRouter", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return cachedSerializerDelegate.getValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // All instances of this class are equal, consistent with the constant hashCode.
        return object instanceof CacheListRouter;
    }

    @Override
    public int hashCode() {
        return 2137373372;
    }

    public final KSerializer<CacheListRouter> serializer() {
        return getCachedSerializer();
    }

    @Override
    public String toString() {
        return "CacheListRouter";
    }
}
