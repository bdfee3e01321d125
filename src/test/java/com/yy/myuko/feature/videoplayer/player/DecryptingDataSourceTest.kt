/*
 * Writes the plain bytes through the crypto's encrypting sink into a file in the temporary folder,
 * then reads that file back. The first test reads it through DecryptingDataSource from a position
 * inside the file. The second binds a local playable backed by the same encrypted file to the
 * app's player and checks which URI the player holds. Each test builds its own encrypted file from
 * the same key and plain bytes.
 */
package com.yy.myuko.feature.videoplayer.player

import android.net.Uri
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.business.videodownload.PlaybackSource
import com.yy.myuko.feature.mediacrypto.AesMediaCrypto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.runTest
import kotlinx.io.files.Path
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offline playback: a downloaded encrypted file is bound to the player and read back as plain bytes. */
@RunWith(RobolectricTestRunner::class)
class DecryptingDataSourceTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The key is 32 bytes. One instance both encrypts the file and is handed to the readers, so
     * the round trip uses one key.
     */
    private val crypto = AesMediaCrypto(ByteArray(32) { it.toByte() })
    /**
     * There are 100,000 bytes, so position 12,345 lies well inside the file. Byte i is i*31 cut to
     * a byte, so the content varies and a read from the wrong offset would not match.
     */
    private val plain = ByteArray(100_000) { (it * 31).toByte() }

    private fun encryptedFile(): File = File(tmp.root, "video.mp4.enc").also { file ->
        crypto.encryptingSink(Path(file.path)).use { it.write(plain, 0, plain.size) }
    }

    @Test
    fun readsThePlainBytesFromAnyPosition() {
        val source = DecryptingDataSource(crypto)
        // open returns the plain bytes left from the requested position, 100,000 − 12,345 =
        // 87,655, not the size of the encrypted file.
        val length = source.open(DataSpec.Builder().setUri(Uri.fromFile(encryptedFile())).setPosition(12_345).build())
        assertEquals(plain.size - 12_345L, length)
        assertArrayEquals(plain.copyOfRange(12_345, plain.size), DataSourceUtil.readToEnd(source))
        source.close()
    }

    @Test
    fun aDownloadedPartBindsToThePlayerAsItsFile() = runTest {
        val file = encryptedFile()
        val player = MyukoExoPlayerMediampPlayer(ApplicationProvider.getApplicationContext(), Dispatchers.Main)
        player.bindPlayable(Playable.Local(7L, PlaybackSource.EncryptedFile(Path(file.path), crypto)))
        // The player's current media item carries the encrypted file's own file URI.
        assertEquals(Uri.fromFile(file), player.impl.currentMediaItem?.localConfiguration?.uri)
        player.close()
    }
}
