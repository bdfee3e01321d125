/*
 * Exercises the danmaku use cases end to end against the backend test client. An author account
 * first posts a danmaku directly through the API. The app's Koin graph is then booted for a
 * second, signed-in viewer, with an in-memory Room database and the danmaku, data and config
 * modules. The viewer sends, lists, likes and reports through use cases taken from the global Koin
 * context, and re-reads the list to see each change. The @After hook stops Koin before closing the
 * backend client.
 */
package com.yy.myuko.shared.domain.danmaku

import android.content.Context
import androidx.room.Room
import arrow.core.Either
import com.russhwolf.settings.SharedPreferencesSettings
import com.yy.myuko.dataStoreBootInitializer
import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.data.config.di.ConfigDataModule
import com.yy.myuko.shared.data.danmaku.di.DanmakuDataModule
import com.yy.myuko.shared.data.media.local.MediaLibraryDatabase
import com.yy.myuko.shared.domain.danmaku.di.DanmakuDomainModule
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.danmaku.model.SendDanmakuInput
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuListUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.LikeDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.ReportDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.SendDanmakuUseCase
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Danmaku on the episode page: send, like, and report with the author blocked, against the backend. */
@RunWith(RobolectricTestRunner::class)
class DanmakuUseCasesTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.close()
    }

    @Test
    fun sendLikeAndReportBlockingTheAuthor() = runBlocking {
        // The author signs in separately, so the list's first entry belongs to someone other than
        // the viewer.
        val author = backend.signIn("author@example.com")
        // Every field goes over as a string; timeMs 5000 puts this entry before the viewer's
        // 12000.
        val body = mapOf("videoId" to "1001", "episodeNum" to "1", "content" to "前方高能", "timeMs" to "5000")
        backend.call("/api/v1/app/client/danmaku/send", body, backend.client(author))
        val app = RuntimeEnvironment.getApplication()
        // The database is built before booting, so this same instance backs the snapshot DAO
        // binding below.
        val db = Room.inMemoryDatabaseBuilder(app, MediaLibraryDatabase::class.java).build()
        backend.bootSignedIn("viewer@example.com") {
            dataStoreBootInitializer()
            appDeclaration { koin.declare<Context>(app) }
            // Adds single bindings for the snapshot DAO and for auth settings backed by the
            // application's shared preferences.
            module { single { db.danmakuSnapshotDao }; single { AuthSettings(SharedPreferencesSettings.Factory(app)) } }
            modules(DanmakuDomainModule, DanmakuDataModule, ConfigDataModule)
        }
        val koin = GlobalContext.get()
        val send = koin.get<SendDanmakuUseCase>()
        val list = koin.get<GetDanmakuListUseCase>()
        val key = EpisodeKey("1001", "hls", "第1集", 1)

        // Content made only of whitespace is rejected as EmptyContent before anything is sent.
        assertEquals(DanmakuError.EmptyContent, (send(SendDanmakuInput(key, "  ", 1_000)) as Either.Left).value)
        // The surrounding spaces are trimmed, since the list below shows the bare text; the
        // returned id is compared with the listed one.
        val mine = send(SendDanmakuInput(key, " 好看 ", 12_000)).getOrNull()!!
        val shown = list(key).getOrThrow()
        // The author's entry comes first, and only the viewer's own entry is marked isSelf.
        assertEquals(listOf("前方高能" to false, "好看" to true), shown.map { it.content to it.isSelf })
        assertEquals(mine, shown[1].id)

        // The like's result is not checked; the re-read list shows the new count instead.
        koin.get<LikeDanmakuUseCase>()(shown[0].id)
        assertEquals(1, list(key).getOrThrow()[0].likes)

        val report = koin.get<ReportDanmakuUseCase>()
        val result = report(shown[0].id, 1, "剧透", blockUser = true).getOrNull()!!
        // With blockUser true, both the report and the block must succeed, and the blocked id must
        // match the entry's author.
        assertTrue(result.isReportSucceeded() && result.isBlockSucceeded())
        assertEquals(shown[0].author, result.blockedUserId)
        // A second report with an empty reason and no block comes back as a Left.
        assertTrue(report(shown[0].id, 1, "", blockUser = false) is Either.Left)
    }
}
