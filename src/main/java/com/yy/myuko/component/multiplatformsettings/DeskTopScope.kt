package com.yy.myuko.component.multiplatformsettings

import com.yy.myuko.component.koin.KoinProperties

class DeskTopScope(private val props: KoinProperties, private val prefix: String) {

    /**
     * Write-only: reading throws IllegalStateException, and setting stores the value under
     * "<prefix>.name".
     */
    var name: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.name"] = value
        }
}
