package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.room.RoomAutoConfiguration

/**
 * Registers the Room database scope the data modules read their DAOs from.
 */
fun KoinBootDSL.roomBootInitializer() {
    autoConfigurations(RoomAutoConfiguration)
}
