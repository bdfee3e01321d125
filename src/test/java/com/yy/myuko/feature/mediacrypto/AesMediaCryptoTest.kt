/*
 * Writes 1000 random bytes through AesMediaCrypto in two parts, the second through a resuming sink
 * at offset 421. It then checks the file length, that the stored bytes differ from the plaintext,
 * and decrypting random-access reads at several offsets, including one at the end. Seeded Random
 * instances give the same key and data on every run.
 */
package com.yy.myuko.feature.mediacrypto

import java.io.File
import kotlin.random.Random
import kotlinx.io.files.Path
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Downloads are written AES-CTR encrypted, resumed, and read back at any offset. */
@RunWith(RobolectricTestRunner::class)
class AesMediaCryptoTest {

    @Test
    fun encryptResumeAndSeekingDecrypt() {
        val file = File.createTempFile("media", ".enc").apply { deleteOnExit() }
        val path = Path(file.path)
        val crypto: MediaCrypto = AesMediaCrypto(Random(1).nextBytes(32))
        val plain = Random(2).nextBytes(1000)

        crypto.encryptingSink(path).use { it.write(plain, 0, 421) }
        // The resumed part starts mid-block (421 = 26 * 16 + 5).
        crypto.resumingEncryptingSink(path, 421).use { it.write(plain, 421, 1000) }
        // 16 bytes precede the 1000 ciphertext bytes, which is why the comparison takes bytes 16
        // to 1016.
        assertEquals(16L + 1000, file.length())
        assertFalse(file.readBytes().copyOfRange(16, 1016).contentEquals(plain))

        crypto.decryptingRandomAccess(path).use { source ->
            assertEquals(1000L, source.size)
            // The reads cover the whole file, mid-block offsets, one spanning the resume point
            // (415 to 435), and one at 990 asking for 64 bytes where only 10 remain.
            for ((position, length) in listOf(0L to 1000, 37L to 50, 415L to 20, 990L to 64)) {
                val buffer = ByteArray(length)
                val n = source.read(position, buffer, 0, length)
                // The expected bytes are clipped at 1000, so the read at 990 must return 10.
                val expected = plain.copyOfRange(position.toInt(), minOf(1000, position.toInt() + length))
                assertEquals(expected.size, n)
                assertArrayEquals(expected, buffer.copyOf(n))
            }
            // A read starting exactly at the size returns -1.
            assertEquals(-1, source.read(1000, ByteArray(4), 0, 4))
        }
    }
}
