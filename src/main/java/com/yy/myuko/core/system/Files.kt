package com.yy.myuko.core.system

import android.content.Context
import kotlinx.io.files.Path

/**
 * The app's own directories as kotlinx-io paths.
 */
class PlatformFiles(private val context: Context) {
    /** Private data directory (Context.filesDir). */
    val dataDir: Path get() = Path(context.filesDir.absolutePath)

    /** Root directory for downloaded media, under the data directory. */
    val defaultBaseMediaCacheDir: Path get() = Path(dataDir, "media")
}

// Renamed on the JVM so it does not clash with getFiles below.
val Context.files: PlatformFiles
    @JvmName("platformFiles") get() = PlatformFiles(this)

fun getFiles(context: Context): PlatformFiles = context.files
