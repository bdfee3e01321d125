// Stands in for com.external.sdk.TypedEntry, a type of an outside SDK no registry here serves; only
// what app/util/AppHelpers.java calls: an entry whose descriptor names its type.
package com.external.sdk

interface TypedEntry {
    val descriptor: Descriptor

    interface Descriptor {
        val type: String?
    }
}
