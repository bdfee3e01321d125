package com.yy.myuko.shared.presentation.membership.theme

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.presentation.membership.component.rememberCurrentMembership

/**
 * A membership level's colours as the member widgets draw them (from the level's palette): the
 * badge border runs from the light to the dark colour, badge text is in the dark one.
 */
@Immutable
data class MemberColors(
    val primary: Color,
    val dark: Color,
    val textIcon: Color,
    val buttonIconLabelBorder: List<Color> = listOf(primary, dark),
    val textButtonPrimary: Color = dark,
)

/** These colours as a left-to-right gradient. */
fun List<Color>.toHorizontalBrush(): Brush = Brush.horizontalGradient(this)

/** The colours of [level]; a palette entry that is not a #RRGGBB / #AARRGGBB value reads as gold. */
@Composable
fun rememberMemberColors(level: MembershipLevel): MemberColors = remember(level.colors) {
    val primary = hexColor(level.colors.lightPrimary) ?: Color(0xFFE8B86D)
    val dark = hexColor(level.colors.darkPrimary) ?: Color(0xFF3A2A12)
    MemberColors(primary = primary, dark = dark, textIcon = dark)
}

/** The colours of the level the user holds now; null while they hold none. */
@Composable
fun rememberEntryMemberColors(): MemberColors? {
    val level = (rememberCurrentMembership() as? CurrentMembership.Active)?.level ?: return null
    return rememberMemberColors(level)
}

/** An icon drawn in a member colour. */
@Composable
fun MemberTintedIcon(imageVector: ImageVector, tint: Color, modifier: Modifier = Modifier) {
    Icon(imageVector = imageVector, contentDescription = null, modifier = modifier, tint = tint)
}

private fun hexColor(value: String): Color? {
    val hex = value.removePrefix("#")
    val argb = when (hex.length) {
        6 -> hex.toLongOrNull(16)?.or(0xFF000000)
        8 -> hex.toLongOrNull(16)
        else -> null
    } ?: return null
    return Color(argb)
}
