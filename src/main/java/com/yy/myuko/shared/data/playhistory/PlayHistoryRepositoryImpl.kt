/*
 * Reads and writes play history for the current viewer, whose key is worked out from the login
 * state on every call. Reads run inside read, which hands over a Reader whose query binds text
 * arguments on a reader connection and maps rows with toPlayHistory; any throwable there becomes a
 * load error. saveHistory upserts on a writer connection and reports failures as a save error.
 * observeRecent repeats a read each time the table's invalidation flow emits.
 */
package com.yy.myuko.shared.data.playhistory

import androidx.room.RoomDatabase
import androidx.room.useReaderConnection
import androidx.room.useWriterConnection
import androidx.sqlite.SQLiteStatement
import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.domain.playhistory.error.PlayHistoryError
import com.yy.myuko.shared.domain.playhistory.error.toPlayHistoryLoadError
import com.yy.myuko.shared.domain.playhistory.error.toPlayHistorySaveError
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Local play history of the current viewer, in AppDatabase's play_history table (one row per
 * viewer, video, player and episode). The viewer is the signed-in user, else the guest.
 */
class PlayHistoryRepositoryImpl(
    private val database: RoomDatabase,
    private val loginState: StateFlow<LoginState>,
) : PlayHistoryRepository {

    /**
     * User id 42 gives user:42, and any state other than LoggedIn gives guest. Because the key is
     * read on each call, signing in or out changes which rows later calls see.
     */
    private fun viewerKey(): String = (loginState.value as? LoginState.LoggedIn)?.userId?.let { "user:$it" } ?: GUEST

    /**
     * SELECT already ends in viewerKey = ?, so extra conditions start with AND and the viewer key
     * is always the first argument.
     */
    override suspend fun getHistoryByVideo(videoId: String): Either<PlayHistoryError, PlayHistory?> =
        read { query("$SELECT AND videoId = ? ORDER BY updatedAt DESC LIMIT 1", viewerKey(), videoId).firstOrNull() }

    override suspend fun getHistoryByEpisode(
        videoId: String,
        playerCode: String,
        episodeName: String,
    ): Either<PlayHistoryError, PlayHistory?> =
        read {
            // These three fields plus the viewer key make up the conflict key of saveHistory, so
            // at most one row matches; no match gives null.
            query("$SELECT AND videoId = ? AND playerCode = ? AND episodeName = ?", viewerKey(), videoId, playerCode, episodeName)
                .firstOrNull()
        }

    /**
     * A load error is dropped here and looks the same as having no history.
     */
    override suspend fun getLatestPlayHistory(): ContinueWatchingItem? = getContinueWatchingItem().getOrNull()

    override suspend fun getContinueWatchingItem(): Either<PlayHistoryError, ContinueWatchingItem?> =
        read { query("$SELECT ORDER BY updatedAt DESC LIMIT 1", viewerKey()).firstOrNull()?.toContinueWatching() }

    override suspend fun saveHistory(input: SavePlayHistoryInput): Either<PlayHistoryError, Unit> =
        Either.catch {
            // A clash on the conflict key updates the row in place. createdAt is not in the update
            // list, so it keeps the first save's lastPlayTime while updatedAt takes each new one.
            database.useWriterConnection { connection ->
                connection.usePrepared(
                    "INSERT INTO play_history (viewerKey, videoId, videoTitle, playerCode, episodeName, episodeNum, " +
                        "playPositionMs, durationMs, createdAt, updatedAt, coverUrl) VALUES (?,?,?,?,?,?,?,?,?,?,?) " +
                        "ON CONFLICT(viewerKey, videoId, playerCode, episodeName) DO UPDATE SET videoTitle = excluded.videoTitle, " +
                        "episodeNum = excluded.episodeNum, playPositionMs = excluded.playPositionMs, durationMs = excluded.durationMs, " +
                        "updatedAt = excluded.updatedAt, coverUrl = excluded.coverUrl",
                ) { statement ->
                    statement.bindText(1, viewerKey())
                    statement.bindText(2, input.videoId)
                    statement.bindText(3, input.videoTitle)
                    statement.bindText(4, input.playerCode)
                    statement.bindText(5, input.episodeName)
                    statement.bindLong(6, input.episodeNum.toLong())
                    statement.bindLong(7, input.positionMs)
                    statement.bindLong(8, input.durationMs)
                    statement.bindLong(9, input.lastPlayTime)
                    statement.bindLong(10, input.lastPlayTime)
                    statement.bindText(11, input.coverUrl)
                    statement.step()
                }
            }
            // Any throwable from the write is wrapped as DomainError.Persistence before it becomes
            // a save error.
            Unit
        }.mapLeft { DomainError.Persistence(it).toPlayHistorySaveError() }

    /** Latest row per video, newest first; re-read whenever play_history changes. */
    fun observeRecent(): Flow<Either<PlayHistoryError, List<PlayHistory>>> =
        database.invalidationTracker.createFlow("play_history").map {
            // Rows come newest first, and distinctBy keeps each video's first row: plays of one
            // video at 500 and 300 leave only the 500 row.
            read {
                query("$SELECT ORDER BY updatedAt DESC", viewerKey()).distinctBy { it.videoId }
            }
        }

    /**
     * A new Reader for each call keeps query reachable only inside read, where its failures are
     * caught.
     */
    private suspend fun <T> read(block: suspend Reader.() -> T): Either<PlayHistoryError, T> =
        Either.catch { block(Reader()) }.mapLeft { DomainError.Persistence(it).toPlayHistoryLoadError() }

    private inner class Reader {
        suspend fun query(sql: String, vararg args: String): List<PlayHistory> =
            database.useReaderConnection { connection ->
                connection.usePrepared(sql) { statement ->
                    args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
                    // Collects rows until step returns false, so no match gives an empty list.
                    buildList { while (statement.step()) add(statement.toPlayHistory()) }
                }
            }
    }

    /**
     * The indices follow the column order of SELECT, from videoId at 0 to updatedAt at 9; change
     * both together.
     */
    private fun SQLiteStatement.toPlayHistory() = PlayHistory(
        videoId = getText(0),
        videoTitle = getText(1),
        coverUrl = getText(2),
        playerCode = getText(3),
        episodeNum = getLong(4).toInt(),
        episodeName = getText(5),
        playPositionMs = getLong(6),
        durationMs = getLong(7),
        createdAt = getLong(8),
        updatedAt = getLong(9),
    )

    private fun PlayHistory.toContinueWatching() = ContinueWatchingItem(
        videoId, videoTitle, coverUrl, playerCode, episodeNum, episodeName, playPositionMs, durationMs,
    )

    private companion object {
        const val GUEST = "guest"
        // Shared start of every query here; callers append AND or ORDER BY clauses to it.
        const val SELECT = "SELECT videoId, videoTitle, coverUrl, playerCode, episodeNum, episodeName, playPositionMs, " +
            "durationMs, createdAt, updatedAt FROM play_history WHERE viewerKey = ?"
    }
}
