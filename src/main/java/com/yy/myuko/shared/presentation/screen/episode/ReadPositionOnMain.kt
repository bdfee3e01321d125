package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadPositionOnMain(private val viewModel: EpisodeViewModel) {
    /** Read the current playback position from the active player on the Main thread. */
    suspend operator fun invoke(): Long = withContext(Dispatchers.Main) {
        // Only the read runs on Main; the caller resumes on its own dispatcher.
        PositionReaderScope(viewModel)(this)
    }
}
