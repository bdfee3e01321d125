package com.yy.myuko.shared.presentation.res.icon

/**
 * Receiver of the app's icon set: every icon is an extension property (or, for icons drawn in the
 * caller's colours, an extension function) on this object.
 */
object AppIcons
