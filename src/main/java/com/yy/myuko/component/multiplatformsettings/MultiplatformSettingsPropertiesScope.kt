/*
 * Each nested block receives the same KoinProperties, with its key prefix extended by one dotted
 * segment, so keys build up by nesting.
 */
package com.yy.myuko.component.multiplatformsettings

import com.yy.myuko.component.koin.KoinProperties

class MultiplatformSettingsPropertiesScope
internal constructor(private val props: KoinProperties, private val prefix: String) {

    fun desktop(block: DeskTopScope.() -> Unit) {
        DeskTopScope(props, "$prefix.desktop").block()
    }
}
