package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeekPositionReaderOnMain(private val viewModel: EpisodeViewModel) {
    /** Read the current playback position from the active player on the Main thread. */
    suspend operator fun invoke(): Long = withContext(Dispatchers.Main) {
        // Only this read is switched to Main; the caller's dispatcher resumes once it returns.
        SeekPositionReaderScope(viewModel)(this)
    }
}
