/*
 * Declares the shared module's Compose resources as lazily built accessors on the Res.drawable and
 * Res.font namespaces. Each accessor pairs a typed resource id with one ResourceItem that points
 * at a file under the module's composeResources directory, with no qualifiers.
 */
@file:OptIn(InternalResourceApi::class)

package com.yy.myuko.shared

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Compose Multiplatform 资源表（com.yy.myuko.shared 的 composeResources），文件在 src/main/resources。
 */
object Res {
    object drawable

    object font
}

/**
 * The item helper joins this prefix with each file path, so every accessor resolves under the same
 * directory.
 */
private const val RESOURCE_DIR = "composeResources/com.yy.myuko.shared"

/** 整个文件作为资源（偏移与长度取 -1）。 */
private fun item(path: String) = setOf(ResourceItem(emptySet(), "$RESOURCE_DIR/$path", -1, -1))

/**
 * Built on first access and reused afterwards, like every accessor below.
 */
val Res.drawable.ic_sign_in_calendar: DrawableResource by lazy {
    DrawableResource("drawable:ic_sign_in_calendar", item("drawable/ic_sign_in_calendar.png"))
}

val Res.drawable.ic_sign_in_coin: DrawableResource by lazy {
    DrawableResource("drawable:ic_sign_in_coin", item("drawable/ic_sign_in_coin.png"))
}

val Res.drawable.icon_gift: DrawableResource by lazy {
    DrawableResource("drawable:icon_gift", item("drawable/icon_gift.png"))
}

val Res.font.Petrona_regular: FontResource by lazy {
    FontResource("font:Petrona_regular", item("font/Petrona_regular.ttf"))
}
