/*
 * Draws the four main-tab icons, each one shape filled with mainColor and built anew per call, so
 * any colour change from the caller shows at once.
 */
package com.yy.myuko.shared.presentation.res.icon.dynamic.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlaceholderShape
import com.yy.myuko.shared.presentation.res.icon.placeholderIcon

// Placeholder art for the main tabs (see PlaceholderIcons.kt): one shape a tab, in the caller's colour.

fun AppIcons.Home(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("Home", SolidColor(mainColor), PlaceholderShape.Square)

/**
 * Each tab gets its own shape (square, triangle, diamond, circle), so the tabs stay apart even
 * when drawn in the same colour.
 */
fun AppIcons.NewFilm(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("NewFilm", SolidColor(mainColor), PlaceholderShape.Triangle)

fun AppIcons.Task(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("Task", SolidColor(mainColor), PlaceholderShape.Diamond)

fun AppIcons.Me(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("Me", SolidColor(mainColor), PlaceholderShape.Circle)
