/*
 * Streams a package from a URL into a file while hashing the same bytes, so the MD5 is known as
 * soon as the body ends, without reading the file again.
 */
package com.yy.myuko.business.hotplug.core

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import java.io.File
import java.security.MessageDigest

/**
 * Downloads [url] into [target] and checks the file's MD5 against [expectedMd5] (hex, any case);
 * a mismatching file is deleted. Returns the file.
 */
internal suspend fun HttpClient.downloadPackage(url: String, target: File, expectedMd5: String): File {
    target.parentFile?.mkdirs()
    val digest = MessageDigest.getInstance("MD5")
    prepareGet(url).execute { response ->
        check(response.status.isSuccess()) { "download failed status=${response.status.value} url=$url" }
        val channel = response.bodyAsChannel()
        val buffer = ByteArray(64 * 1024)
        target.outputStream().use { out ->
            while (true) {
                // readAvailable returns a negative count at the end of the body. Each chunk, up to
                // 64 KiB, is written and hashed in the same order.
                val read = channel.readAvailable(buffer, 0, buffer.size)
                if (read < 0) break
                out.write(buffer, 0, read)
                digest.update(buffer, 0, read)
            }
        }
    }
    // Each digest byte becomes two lowercase hex digits, negative bytes included (-1 gives ff), so
    // the 16-byte MD5 yields 32 characters to compare.
    val actual = digest.digest().joinToString("") { "%02x".format(it) }
    if (!actual.equals(expectedMd5, ignoreCase = true)) {
        target.delete()
        throw IllegalStateException("md5 mismatch expected=$expectedMd5 actual=$actual url=$url")
    }
    return target
}
