/*
 * Shows the episode grid for the selected play line inside a side sheet. The episodes come from
 * the catalog by the selection's player code, and the highlight is matched by episode number
 * rather than list position. Picks go straight to onSelect, and this function never calls
 * onDismissRequest itself, so any closing after a pick has to come from elsewhere.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContent
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel

/** The episode side sheet: the episodes of the selected line, the selected one marked. */
@Composable
fun SelectEpisodePanel(
    onDismissRequest: () -> Unit,
    catalog: PlayCatalogUiModel,
    selection: EpisodeSelection,
    onSelect: (EpisodeUiItem) -> Unit,
) {
    SideSheetLayout(onDismissRequest = onDismissRequest) {
        // The top, start and end insets are the same as those of SkipPanel's content.
        EpisodeGridContent(
            episodes = catalog.getEpisodes(selection.playerCode),
            currentEpisode = selection.episodeNum,
            onSelect = onSelect,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal)
                .padding(start = 64.dp, end = 32.dp),
        )
    }
}
