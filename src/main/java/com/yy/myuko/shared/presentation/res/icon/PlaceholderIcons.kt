/*
 * Draws every AppIcons icon declared here as a 24 by 24 vector with one filled path, whose outline
 * is picked by PlaceholderShape. Icons with fixed colours are extension properties that go through
 * icon(), which keeps each built vector in a file-level map by name, so repeat reads share one
 * ImageVector. Icons that take colours or brushes are extension functions that call
 * placeholderIcon directly and build a new vector on every call. Icon files elsewhere in the
 * package tree reuse placeholderIcon and PlaceholderShape.
 */
package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder art for the icons whose vector paths the first commit does not hold: one solid shape
 * each, in a colour and shape that tell the icon's kind apart (play controls are triangles, dismiss
 * actions diamonds, states and badges circles, pages and lists squares, lines bars). Icons that take
 * colours paint their shape in the caller's main colour, so selected and unselected states differ.
 */
enum class PlaceholderShape { Circle, Square, Triangle, Diamond, Bar }

/**
 * Keyed by icon name only. Each name is always requested with the same colour and shape, so the
 * first-built vector stays correct.
 */
private val cache = HashMap<String, ImageVector>()

/**
 * Viewport and size are both 24, so one path unit is one dp. The result has a single filled path
 * and no stroke.
 */
internal fun placeholderIcon(name: String, fill: Brush, shape: PlaceholderShape): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = fill) {
            when (shape) {
                PlaceholderShape.Circle -> {
                    // Circle of radius 9 centred at (12, 12). The large-arc sweep ends at x 11.99
                    // rather than 12, because an arc whose end equals its start draws nothing.
                    moveTo(12f, 3f); arcTo(9f, 9f, 0f, true, true, 11.99f, 3f); close()
                }
                PlaceholderShape.Square -> {
                    // Square inset 4 units from each edge, 16 units wide.
                    moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f); close()
                }
                PlaceholderShape.Triangle -> {
                    // Right-pointing triangle running from (6, 4) and (6, 20) to its tip at (20,
                    // 12).
                    moveTo(6f, 4f); lineTo(20f, 12f); lineTo(6f, 20f); close()
                }
                PlaceholderShape.Diamond -> {
                    // Diamond whose corners lie 9 units from the centre along each axis.
                    moveTo(12f, 3f); lineTo(21f, 12f); lineTo(12f, 21f); lineTo(3f, 12f); close()
                }
                PlaceholderShape.Bar -> {
                    // Horizontal bar 20 units long and 2 units tall, centred vertically.
                    moveTo(2f, 11f); lineTo(22f, 11f); lineTo(22f, 13f); lineTo(2f, 13f); close()
                }
            }
        }
    }.build()

/**
 * Returns the stored vector when the name is already present; otherwise it builds one with a solid
 * fill and stores it. The colour is an ARGB Long as read by Color(Long).
 */
private fun icon(name: String, color: Long, shape: PlaceholderShape): ImageVector =
    cache.getOrPut(name) { placeholderIcon(name, SolidColor(Color(color)), shape) }

/**
 * Palette for the fixed-colour icons; a few icons below pass their own literal instead.
 */
private const val Brand = 0xFFFF6A2AL
private const val Neutral = 0xFF666666L
private const val Light = 0xFFFFFFFFL
private const val Gold = 0xFFF5B400L
private const val Alert = 0xFFE53935L
private const val Ok = 0xFF2E9E5BL
private const val Cast = 0xFF2979FFL

/**
 * Each getter goes through icon(), so the first read builds the vector and later reads return that
 * same instance.
 */
val AppIcons.PlayStart: ImageVector get() = icon("PlayStart", Light, PlaceholderShape.Triangle)
val AppIcons.PlayPause: ImageVector get() = icon("PlayPause", Light, PlaceholderShape.Square)
val AppIcons.PlayNext: ImageVector get() = icon("PlayNext", Light, PlaceholderShape.Triangle)
/**
 * Same shape as PlayStart but in Brand, so the two are told apart by colour alone.
 */
val AppIcons.PlayFastForward: ImageVector get() = icon("PlayFastForward", Brand, PlaceholderShape.Triangle)
val AppIcons.PlayUp: ImageVector get() = icon("PlayUp", Light, PlaceholderShape.Diamond)
val AppIcons.PlaySend: ImageVector get() = icon("PlaySend", Brand, PlaceholderShape.Triangle)
val AppIcons.PlayLocked: ImageVector get() = icon("PlayLocked", Alert, PlaceholderShape.Square)
val AppIcons.PlayUnlocked: ImageVector get() = icon("PlayUnlocked", Light, PlaceholderShape.Square)
val AppIcons.PlayClear: ImageVector get() = icon("PlayClear", Light, PlaceholderShape.Diamond)
val AppIcons.PlayClearRestore: ImageVector get() = icon("PlayClearRestore", Brand, PlaceholderShape.Diamond)
val AppIcons.PlayDanmakuSet: ImageVector get() = icon("PlayDanmakuSet", Light, PlaceholderShape.Circle)
val AppIcons.PlayDanmakuText: ImageVector get() = icon("PlayDanmakuText", Light, PlaceholderShape.Bar)
val AppIcons.PlayFeedback: ImageVector get() = icon("PlayFeedback", Light, PlaceholderShape.Square)
/** The danmaku toggle in its on state; painted in [iconColor], the on colour. */
fun AppIcons.DanmakuOn(frameColor: Brush, iconColor: Brush): ImageVector = placeholderIcon("DanmakuOn", iconColor, PlaceholderShape.Circle)
/** The danmaku toggle in its off state; painted in [frameColor]. */
fun AppIcons.DanmakuOff(frameColor: Brush, iconColor: Brush): ImageVector = placeholderIcon("DanmakuOff", frameColor, PlaceholderShape.Circle)
val AppIcons.Expand: ImageVector get() = icon("Expand", Light, PlaceholderShape.Square)
val AppIcons.LandscapeFullscreen: ImageVector get() = icon("LandscapeFullscreen", Light, PlaceholderShape.Bar)
val AppIcons.PortraitOrientation: ImageVector get() = icon("PortraitOrientation", Light, PlaceholderShape.Square)
val AppIcons.playSpeed: ImageVector get() = icon("playSpeed", Light, PlaceholderShape.Circle)
val AppIcons.ArrowRightSmall: ImageVector get() = icon("ArrowRightSmall", Neutral, PlaceholderShape.Triangle)
val AppIcons.Return: ImageVector get() = icon("Return", Neutral, PlaceholderShape.Triangle)
val AppIcons.Refresh: ImageVector get() = icon("Refresh", Neutral, PlaceholderShape.Circle)
val AppIcons.Check: ImageVector get() = icon("Check", Ok, PlaceholderShape.Circle)
val AppIcons.Clear: ImageVector get() = icon("Clear", Neutral, PlaceholderShape.Diamond)
val AppIcons.close2: ImageVector get() = icon("close2", Neutral, PlaceholderShape.Diamond)
val AppIcons.CloseCircle: ImageVector get() = icon("CloseCircle", Neutral, PlaceholderShape.Diamond)
val AppIcons.CloseCircle1: ImageVector get() = icon("CloseCircle1", Light, PlaceholderShape.Diamond)
val AppIcons.Warning: ImageVector get() = icon("Warning", Alert, PlaceholderShape.Triangle)
val AppIcons.Time2: ImageVector get() = icon("Time2", Neutral, PlaceholderShape.Circle)
val AppIcons.Clock: ImageVector get() = icon("Clock", Neutral, PlaceholderShape.Circle)
val AppIcons.Settings: ImageVector get() = icon("Settings", Neutral, PlaceholderShape.Diamond)
val AppIcons.Message: ImageVector get() = icon("Message", Neutral, PlaceholderShape.Square)
val AppIcons.Feedback2: ImageVector get() = icon("Feedback2", Neutral, PlaceholderShape.Square)
val AppIcons.Dark: ImageVector get() = icon("Dark", 0xFF333333L, PlaceholderShape.Circle)
val AppIcons.BindEmail: ImageVector get() = icon("BindEmail", Neutral, PlaceholderShape.Square)
val AppIcons.CardHolder: ImageVector get() = icon("CardHolder", Gold, PlaceholderShape.Square)
val AppIcons.Crown3: ImageVector get() = icon("Crown3", Gold, PlaceholderShape.Triangle)
val AppIcons.GoldCoin: ImageVector get() = icon("GoldCoin", Gold, PlaceholderShape.Circle)
val AppIcons.Scratch: ImageVector get() = icon("Scratch", Gold, PlaceholderShape.Diamond)
/**
 * The leading byte of this colour is its alpha, well below FF, so the bar draws as translucent
 * black.
 */
val AppIcons.SignInShadow: ImageVector get() = icon("SignInShadow", 0x33000000L, PlaceholderShape.Bar)
val AppIcons.Vector25: ImageVector get() = icon("Vector25", Brand, PlaceholderShape.Bar)
val AppIcons.CastScreenDivider: ImageVector get() = icon("CastScreenDivider", Cast, PlaceholderShape.Bar)
/**
 * The empty-state icons share one colour literal and differ only by shape.
 */
val AppIcons.EmptyItem2: ImageVector get() = icon("EmptyItem2", 0xFFCCCCCCL, PlaceholderShape.Square)
val AppIcons.EmptyPlaceholder: ImageVector get() = icon("EmptyPlaceholder", 0xFFCCCCCCL, PlaceholderShape.Circle)
val AppIcons.EmptyPlaceholder2: ImageVector get() = icon("EmptyPlaceholder2", 0xFFCCCCCCL, PlaceholderShape.Diamond)
val AppIcons.emptyFavoriteItem: ImageVector get() = icon("emptyFavoriteItem", 0xFFCCCCCCL, PlaceholderShape.Triangle)

/**
 * Brush-filled icons are not cached. Each call builds a new vector, since the fill differs per
 * caller.
 */
fun AppIcons.Check1(fill: Brush): ImageVector = placeholderIcon("Check1", fill, PlaceholderShape.Circle)

fun AppIcons.Circle(fill: Brush): ImageVector = placeholderIcon("Circle", fill, PlaceholderShape.Circle)

fun AppIcons.AuthBackgroundIcon(color: Color): ImageVector =
    placeholderIcon("AuthBackgroundIcon", SolidColor(color), PlaceholderShape.Circle)

/**
 * Built fresh on every call, like the Brush variants above; the fill is a SolidColor of mainColor.
 */
fun AppIcons.FilmLibrary(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("FilmLibrary", SolidColor(mainColor), PlaceholderShape.Square)

fun AppIcons.PlayDanmakuOpened(mainColor: Color): ImageVector =
    placeholderIcon("PlayDanmakuOpened", SolidColor(mainColor), PlaceholderShape.Circle)

/**
 * Defaults to the Neutral palette colour when the caller gives none.
 */
fun AppIcons.PlayDanmakuClosed(mainColor: Color = Color(Neutral)): ImageVector =
    placeholderIcon("PlayDanmakuClosed", SolidColor(mainColor), PlaceholderShape.Diamond)

fun AppIcons.VipRedeem1(mainColor: Color, subColor: Color): ImageVector =
    placeholderIcon("VipRedeem1", SolidColor(mainColor), PlaceholderShape.Square)
