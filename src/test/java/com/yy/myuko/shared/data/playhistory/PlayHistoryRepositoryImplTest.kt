/*
 * Saves local play history for signed-in viewer 7 into an in-memory AppDatabase. The continue
 * watching item must be the latest save. The merged page from GetMergedPlayHistoryPageUseCase, fed
 * by local rows and a stubbed cloud page, must show the cloud row. Switching the login flow to
 * LoggedOut must hide the local item. One MutableStateFlow feeds both the repository and the use
 * case, so changing it reaches both.
 */
package com.yy.myuko.shared.data.playhistory

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import arrow.core.right
import com.yy.myuko.shared.data.core.AppDatabase
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.playhistory.model.PlayHistoryResult
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput
import com.yy.myuko.shared.domain.playhistory.usecase.GetMergedPlayHistoryPageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's continue watching, the Me page's history preview: local rows per viewer, merged with the cloud page. */
@RunWith(RobolectricTestRunner::class)
class PlayHistoryRepositoryImplTest {
    /**
     * at fills the play position, which the first assertion reads back, and a later field. A
     * larger at is a later save in this test.
     */
    private fun input(video: String, episode: Int, at: Long) =
        SavePlayHistoryInput(video, "t$video", "", "p", episode, "e$episode", at, 100L, at)

    @Test
    fun latestEpisodeWinsAndCloudMergesByVideo() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java).build()
        val login = MutableStateFlow<LoginState>(LoginState.LoggedIn("7"))
        val repository = PlayHistoryRepositoryImpl(db, login)
        repository.saveHistory(input("a", 1, 10L))
        repository.saveHistory(input("a", 2, 20L))
        // Episode 1 is saved again at 30, after episode 2 at 20.
        repository.saveHistory(input("a", 1, 30L))
        repository.saveHistory(input("b", 1, 15L))
        // Video b at 15 is older, so video a's latest save, episode 1 at position 30, wins.
        assertEquals(1 to 30L, repository.getContinueWatchingItem().getOrNull()!!.let { it.episodeNum to it.playPositionMs })
        val cloud = PlayHistory("b", "tb", "", "p", 3, "e3", 5L, 100L, 1L, 40L)
        // The cloud source is a lambda that always succeeds with one row, total 1, for any page.
        val merged = GetMergedPlayHistoryPageUseCase(repository::observeRecent, { PlayHistoryResult(true, "", listOf(cloud), 1, 1).right() }, login)
        val page = merged.observe(1).first().getOrNull()!!
        assertEquals(listOf(cloud), page.histories)
        // The page holds only the cloud row, while total reads 2 and hasMore is true.
        assertEquals(2 to true, page.total to page.hasMore)
        login.value = LoginState.LoggedOut
        // After logout, viewer 7's rows are no longer returned; the result is a success holding
        // null.
        assertEquals(null, repository.getContinueWatchingItem().getOrNull())
    }
}
