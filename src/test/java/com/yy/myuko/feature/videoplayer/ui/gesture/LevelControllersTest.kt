/*
 * Checks that the level controller over the music stream turns many small fractional changes of
 * its level into real volume steps on the AudioManager, both upward and downward.
 */
package com.yy.myuko.feature.videoplayer.ui.gesture

import android.content.Context
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.core.system.features.StreamType
import com.yy.myuko.core.system.features.audioManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Player page: the volume swipe moves the music stream's volume both ways in small steps. */
@RunWith(RobolectricTestRunner::class)
class LevelControllersTest {
    private val audio = ApplicationProvider.getApplicationContext<Context>().audioManager

    @Test
    fun smallSwipeStepsRaiseAndLowerTheVolume() {
        // Starts at half the maximum, rounded down by integer division, so the volume has room to
        // move both ways.
        val start = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, start, 0)
        val volume = audio.asLevelController(StreamType.MUSIC)
        // Twenty changes of 0.01 add up to 0.2 of the range. The check only needs at least one
        // whole step above the start.
        repeat(20) { volume.level += 0.01f }
        val raised = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        assertTrue("raised to $raised from $start", raised > start)
        repeat(20) { volume.level -= 0.01f }
        // Compared with the raised value rather than the start, since rounding need not land
        // exactly back on start.
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < raised)
    }
}
