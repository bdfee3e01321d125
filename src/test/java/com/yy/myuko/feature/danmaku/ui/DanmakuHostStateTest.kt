package com.yy.myuko.feature.danmaku.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.yy.myuko.feature.danmaku.api.DanmakuInfo
import com.yy.myuko.feature.danmaku.api.DanmakuLocation
import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Player page, danmaku: where the host places danmaku, when it drops them, how they move. */
@RunWith(RobolectricTestRunner::class)
class DanmakuHostStateTest {
    // 18 sp at density 1 gives 27 px rows: 4 scrolling rows in a quarter of 432 px, 5 fixed rows each.
    private val config = mutableStateOf(DanmakuConfig(speed = 100f, displayArea = 0.25f, safeSeparation = 10.dp))
    private val host = DanmakuHostState(config).apply { setHostSize(1000, 432, 1f) }

    private fun danmaku(id: String, at: Long = 0L, location: DanmakuLocation = DanmakuLocation.NORMAL) =
        DanmakuPresentation(DanmakuInfo(id, at, "user", location, "弹幕弹幕", -1))

    private fun placed(): Map<String, Pair<Float, Float>> = buildMap {
        host.forEachPlaced { d, x, y -> put(d.presentation.danmaku.id, x to y) }
    }

    @Test
    fun scrollingDanmakuFillFreeRowsDropWhenFullAndMoveOnlyWhilePlaying() {
        repeat(4) { assertTrue(host.send(danmaku("$it"))) }
        assertFalse(host.send(danmaku("dropped")))
        assertEquals(listOf(0f, 27f, 54f, 81f), (0..3).map { placed().getValue("$it").second })

        host.tick(0L)
        host.tick(1_000L)
        assertEquals(900f, placed().getValue("0").first)
        // The 72 px danmaku has moved 100 px in, past its width plus the 10 px gap: row 0 takes one more.
        assertTrue(host.send(danmaku("next")))
        assertEquals(0f, placed().getValue("next").second)

        host.paused = true
        host.tick(5_000L)
        assertEquals(900f, placed().getValue("0").first)
    }

    @Test
    fun noDisplayAreaMeansNoScrollingButFixedRowsStayAndExpire() {
        config.value = config.value.copy(displayArea = 0f)
        assertFalse(host.send(danmaku("n")))
        assertTrue(host.send(danmaku("t", location = DanmakuLocation.TOP)))
        assertTrue(host.send(danmaku("b", location = DanmakuLocation.BOTTOM)))
        assertEquals(432f - 27f, placed().getValue("b").second)
        host.tick(0L)
        host.tick(config.value.fixedDurationMillis)
        assertTrue(placed().isEmpty())
    }

    @Test
    fun repopulateReplaysOnlyWhatIsStillOnScreenAndRemoveByIdTakesOne() = runTest {
        host.send(danmaku("old"))
        host.repopulate(listOf(danmaku("a", at = 1_000L), danmaku("b", at = 2_500L), danmaku("late", at = 9_000L)), 3_000L)
        assertEquals(setOf("a", "b"), placed().keys)
        assertEquals(800f to 0f, placed().getValue("a"))
        // "a" is 150 px ahead of "b", more than its width plus the gap, so both share row 0.
        assertEquals(950f to 0f, placed().getValue("b"))

        host.removeDanmakuById("a")
        assertEquals(setOf("b"), placed().keys)
    }
}
