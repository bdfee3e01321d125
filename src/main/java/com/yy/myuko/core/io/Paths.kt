package com.yy.myuko.core.io

import java.io.File
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

/** The child [name] of this directory. */
fun Path.resolve(name: String): Path = Path(this, name)

/** This path made absolute against the working directory. */
val Path.absolutePath: String get() = SystemFileSystem.resolve(this).toString()

fun Path.toFile(): File = File(toString())
