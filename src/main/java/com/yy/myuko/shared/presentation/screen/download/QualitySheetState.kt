package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.download.model.DownloadQualityOption

// ── Quality Sheet State ──

@Stable
data class QualitySheetState(
    val episodeId: Long,
    val episodeNum: Int,
    val episodeName: String,
    val playerCode: String,
    val playerName: String,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val qualities: List<DownloadQualityOption> = emptyList()
)
