/*
 * Pairs a cloud preview with a merged play-history page as one value.
 */
package com.yy.myuko.shared.domain.playhistory.usecase

import com.yy.myuko.shared.domain.playhistory.model.MergedPlayHistoryPage

internal data class CloudPreviewLoad(
    val preview: CloudPreview,
    val page: MergedPlayHistoryPage,
)
