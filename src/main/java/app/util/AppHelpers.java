/*
 * Collects static bridges that let Java code reach Kotlin and library calls. Compose spacing and
 * padding are delegated to CommonHelpers with the theme, composer and changed flags passed
 * through. Small StringBuilder routines build text around a boolean or a long, Koin definitions
 * get options applied, and a descriptor type check compares strings. The methods share no state
 * and can be called in any order.
 */
package app.util;

import android.text.TextUtils;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.common.helpers.CommonHelpers;

import com.external.sdk.TypedEntry;
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme;

import kotlin.jvm.functions.Function1;

import org.koin.core.component.KoinComponent;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.scope.Scope;

public abstract class AppHelpers {

    public static Arrangement.HorizontalOrVertical spacedByMedium(MyukoTheme theme,
            Composer composer,
            int changed, Arrangement arrangement) {
        // Arrangement.spacedBy and the theme's Dp getters carry mangled JVM names that Java cannot
        // call, so the Kotlin side does the work.
        return CommonHelpers.mediumSpacedBy(theme, arrangement, composer, changed);
    }

    /**
     * The argument order differs from the delegate, which takes modifier and smallItemSpace ahead
     * of composer and changed.
     */
    public static Modifier paddedMedium(MyukoTheme theme, Composer composer, int changed,
            Modifier modifier, float smallItemSpace) {
        return CommonHelpers.mediumVerticalPadding(theme, modifier, smallItemSpace, composer, changed);
    }

    public static String concatWithBoolean(String prefix, boolean value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; (42, "id=", ":",
     * "x") yields id=42:x.
     */
    public static StringBuilder buildStringWithLong(long value, String prefix, String separator,
                                                    String suffix) {
        return new StringBuilder(prefix).append(value).append(separator).append(suffix);
    }

    public static KoinDefinition defineWithOptions(org.koin.core.module.Module module, SingleInstanceFactory factory, Function1 options) {
        return OptionDSLKt.onOptions(new KoinDefinition<>(module, factory), options);
    }

    public static Scope rootScope(KoinComponent component) {
        return component.getKoin().getScopeRegistry().getRootScope();
    }

    /**
     * Unlike buildStringWithLong, the value goes first and nothing separates the parts: value 7,
     * prefix "a" and suffix "b" append 7ab to the target in place.
     */
    public static void appendLongAndStrings(long value, String prefix, String suffix,
                                            StringBuilder target) {
        target.append(value);
        target.append(prefix);
        target.append(suffix);
    }

    /**
     * Does the same work as defineWithOptions but discards the resulting definition, for callers
     * that only need the options applied.
     */
    public static void applyDefinitionOptions(org.koin.core.module.Module module, SingleInstanceFactory singleInstanceFactory, Function1 config) {
        OptionDSLKt.onOptions(new KoinDefinition(module, singleInstanceFactory), config);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a descriptor with no type matches a null
     * expectedType.
     */
    public static boolean hasMatchingType(TypedEntry entry, String expectedType) {
        return TextUtils.equals(entry.getDescriptor().getType(), expectedType);
    }
}
