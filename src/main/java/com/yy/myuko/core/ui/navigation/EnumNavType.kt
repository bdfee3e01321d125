/*
 * Builds a navigation NavType that stores an enum constant as its name string, both in a Bundle
 * and in route strings, and rejects null values.
 */
package com.yy.myuko.core.ui.navigation

import android.os.Bundle
import androidx.navigation.NavType
import androidx.savedstate.read
import androidx.savedstate.write

fun <E : Enum<E>> enumNavType(typeName: String, values: Array<E>): NavType<E> {
    // The name lookup is built once per created type; keys cannot collide because enum constant
    // names are unique.
    val byName = values.associateBy { it.name }
    return object : NavType<E>(isNullableAllowed = false) {
        override val name: String = typeName

        override fun get(bundle: Bundle, key: String): E? {
            return bundle.read {
                if (contains(key)) {
                    // A stored name that matches no constant yields null here, whereas parseValue
                    // throws for the same input.
                    byName[getString(key)]
                } else {
                    null
                }
            }
        }

        override fun parseValue(value: String): E {
            return byName[value] ?: error("Unknown $typeName name: $value")
        }

        override fun put(bundle: Bundle, key: String, value: E) {
            bundle.write { putString(key, value.name) }
        }

        override fun serializeAsValue(value: E): String = value.name
    }
}
