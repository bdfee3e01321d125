/*
 * Draws a row of tappable shortcut icons for the home header, picked from a status string.
 * homeHeaderShortcutsFor turns the status into a list of shortcuts. For each shortcut, the private
 * when-mappings supply its icon, label and event, and HomeHeaderShortcutCell draws it. A tap sends
 * that shortcut's HomeUiEvent to the caller's onClick. Status "99" gives two unlabeled, larger
 * icons, any other non-null status gives one labeled icon, and null gives an empty row.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.DownloadBox
import com.yy.myuko.shared.presentation.res.icon.FilmLibrary
import com.yy.myuko.shared.presentation.res.icon.Time2
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent

@Composable
public fun HomeHeaderShortcuts(
    status: String? = null,
    onClick: (HomeUiEvent) -> Unit,
) {
    // Labels are hidden only for "99", which is exactly the status that returns the Cache and
    // History pair; for null the flag has no effect because the row is empty.
    val showLabel = status != "99"

    Row(
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.massive),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        homeHeaderShortcutsFor(status).forEach { shortcut ->
            HomeHeaderShortcutCell(
                shortcut = shortcut,
                text = label(shortcut),
                showLabel = showLabel,
                onClick = { onClick(event(shortcut)) },
            )
        }
    }
}

@Composable
private fun HomeHeaderShortcutCell(
    shortcut: HomeHeaderShortcut,
    text: String,
    showLabel: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = onClick,
        ),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = icon(shortcut),
            contentDescription = text,
            modifier = Modifier.size(if (showLabel) 16.dp else 20.dp),
            // AllFilms is a multi-colored icon (primary + brand color) — use unspecified
            // so the ImageVector's embedded fills render untinted. The other two
            // shortcuts stay monochrome and inherit the primary text/icon color.
            tint = if (shortcut == HomeHeaderShortcut.AllFilms) {
                Color.Unspecified
            } else {
                MyukoTheme.colorScheme.textAndIconColorPrimary
            },
        )

        if (showLabel) {
            Text(
                text = text,
                color = MyukoTheme.colorScheme.textAndIconColorSecondary,
                style = MyukoTheme.typography.labelSmall.copy(letterSpacing = 0.sp, lineHeight = 12.sp),
            )
        }
    }
}

public fun homeHeaderShortcutsFor(status: String?): List<HomeHeaderShortcut> {
    return when (status) {
        // With a null status no shortcuts are produced, so HomeHeaderShortcuts emits an empty Row.
        null -> emptyList()
        "99" -> {
            listOf(
                HomeHeaderShortcut.Cache,
                HomeHeaderShortcut.History,
            )
        }

        else -> listOf(HomeHeaderShortcut.AllFilms)
    }
}

@Composable
private fun icon(shortcut: HomeHeaderShortcut): ImageVector {
    return when (shortcut) {
        HomeHeaderShortcut.History -> AppIcons.Time2
        HomeHeaderShortcut.Cache -> AppIcons.DownloadBox
        HomeHeaderShortcut.AllFilms -> {
            val primary = MyukoTheme.colorScheme.textAndIconColorPrimary
            val brand = MyukoTheme.colorScheme.brandColor
            // Keying remember on both colors rebuilds the two-color vector only when either theme
            // color changes, not on every recomposition.
            remember(primary, brand) { AppIcons.FilmLibrary(primary, brand) }
        }
    }
}

private fun label(shortcut: HomeHeaderShortcut): String {
    return when (shortcut) {
        HomeHeaderShortcut.History -> "历史记录"
        HomeHeaderShortcut.Cache -> "缓存"
        HomeHeaderShortcut.AllFilms -> "片库"
    }
}

/**
 * This when, like those in icon and label, has no else branch, so adding a HomeHeaderShortcut
 * entry fails to compile until all three mappings handle it.
 */
private fun event(shortcut: HomeHeaderShortcut): HomeUiEvent = when (shortcut) {
    HomeHeaderShortcut.History -> HomeUiEvent.HistoryClicked
    HomeHeaderShortcut.Cache -> HomeUiEvent.CacheClicked
    HomeHeaderShortcut.AllFilms -> HomeUiEvent.AllFilmsClicked
}
