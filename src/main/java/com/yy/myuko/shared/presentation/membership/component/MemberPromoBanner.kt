/*
 * A surface variant picks both the banner fill and its text colours from one MemberColors. Tonal
 * fills with primary at 20% alpha and draws titles in textIcon; Dark fills with dark and draws
 * titles in primary. Subtitles use the title colour at 70% alpha. MemberPromoBanner lays its
 * content out in a row over that fill, and rememberCurrentMembership supplies the membership from
 * the repository's state.
 */
package com.yy.myuko.shared.presentation.membership.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.presentation.membership.theme.MemberColors
import org.koin.mp.KoinPlatform

/** How a member banner is filled: a light tone of the level colour, or its dark colour. */
sealed interface MemberBannerSurface {
    val colors: MemberColors

    data class Tonal(override val colors: MemberColors) : MemberBannerSurface

    data class Dark(override val colors: MemberColors) : MemberBannerSurface
}

/**
 * With colours from rememberMemberColors, textIcon equals dark, so a Tonal title is drawn in the
 * dark colour.
 */
fun titleColor(surface: MemberBannerSurface): Color = when (surface) {
    is MemberBannerSurface.Tonal -> surface.colors.textIcon
    is MemberBannerSurface.Dark -> surface.colors.primary
}

/**
 * This keeps the hue and sets alpha to 0.7, so an opaque colour becomes 70% opaque.
 */
fun subtitleColor(surface: MemberBannerSurface): Color = titleColor(surface).copy(alpha = 0.7f)

/** A row-shaped member promotion on [tonal]; tappable when [onClick] is given. */
@Composable
fun MemberPromoBanner(
    tonal: MemberBannerSurface,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val fill = when (tonal) {
        is MemberBannerSurface.Tonal -> tonal.colors.primary.copy(alpha = 0.2f)
        is MemberBannerSurface.Dark -> tonal.colors.dark
    }
    // Background comes before clickable and padding, so the fill and the tap area both cover the
    // padding. Without onClick, the row takes no taps.
    Row(
        modifier = modifier
            .background(fill, shape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The banner's trailing call to action. */
@Composable
fun MemberForwardLabel(color: Color, modifier: Modifier = Modifier) {
    Text(text = "立即领取 >", modifier = modifier, color = color, style = MyukoTheme.typography.bodySmall)
}

/** The user's membership as the membership repository keeps it. */
@Composable
fun rememberCurrentMembership(): CurrentMembership {
    // The repository is looked up once per composition.
    val repository = remember { KoinPlatform.getKoin().get<MembershipRepository>() }
    // collectAsState without an initial value starts from the flow's current value and recomposes
    // on each change.
    val membership by repository.currentMembership.collectAsState()
    return membership
}
