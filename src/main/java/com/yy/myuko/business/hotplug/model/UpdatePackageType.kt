package com.yy.myuko.business.hotplug.model

/**
 * The kind of package the server sends; value is its wire number.
 */
enum class UpdatePackageType(val value: Int) {
    BaseApk(0),
    Patch(1),
    ;

    companion object {
        /** An unknown number counts as a patch. */
        fun fromValue(value: Int): UpdatePackageType = entries.firstOrNull { it.value == value } ?: Patch
    }
}
