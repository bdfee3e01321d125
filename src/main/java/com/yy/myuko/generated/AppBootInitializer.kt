package com.yy.myuko.generated

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.dataStoreBootInitializer
import com.yy.myuko.kermitBootInitializer
import com.yy.myuko.ktorAddressingBootInitializer
import com.yy.myuko.ktorApiBootInitializer
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.multiplatformSettingsBootInitializer
import com.yy.myuko.roomBootInitializer
import com.yy.myuko.sentryBootInitializer
import com.yy.myuko.telemetryBootInitializer

/**
 * Runs every component's boot initializer (hotplug's is called by the app itself). The
 * auto-configurations they register apply by their own order, not by this call order.
 */
fun KoinBootDSL.appBootInitializer() {
    dataStoreBootInitializer()
    kermitBootInitializer()
    ktorAddressingBootInitializer()
    ktorApiBootInitializer()
    ktorBootInitializer()
    multiplatformSettingsBootInitializer()
    roomBootInitializer()
    sentryBootInitializer()
    telemetryBootInitializer()
}
