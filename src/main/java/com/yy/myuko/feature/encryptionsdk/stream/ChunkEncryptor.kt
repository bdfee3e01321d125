package com.yy.myuko.feature.encryptionsdk.stream

import com.yy.myuko.feature.encryptionsdk.core.Chain

// ChunkEncryptor breaks per-file encryption into independent fixed-size chunks.
// Each chunk is individually encrypted.
// Format: [4 bytes "ECSM"][4 bytes BE uint32 chunkSize][4 bytes BE uint32 totalChunks]
//         [per chunk: 4 bytes BE uint32 encLen][encLen bytes of chain output]
class ChunkEncryptor(private val chunkSize: Int = 65536) {

    init {
        require(chunkSize in 256..16 * 1024 * 1024) {
            "chunk size must be between 256 and 16777216"
        }
    }

    // Encrypt splits plaintext into chunkSize blocks, encrypts each independently.
    fun encrypt(data: ByteArray, chain: Chain): ByteArray {
        val totalChunks = if (data.isEmpty()) 0 else (data.size + chunkSize - 1) / chunkSize
        val out = ArrayList<Byte>()

        out.addAll(MAGIC.toList())
        out.addAll(intToBeBytes(chunkSize).toList())
        out.addAll(intToBeBytes(totalChunks).toList())

        for (i in 0 until totalChunks) {
            val offset = i * chunkSize
            val blockLen = minOf(chunkSize, data.size - offset)
            val block = data.copyOfRange(offset, offset + blockLen)
            val encrypted = chain.encrypt(block)
            out.addAll(intToBeBytes(encrypted.size).toList())
            out.addAll(encrypted.toList())
        }

        return out.toByteArray()
    }

    // Decrypt reassembles and decrypts all chunks.
    fun decrypt(payload: ByteArray, chain: Chain): ByteArray {
        require(payload.size >= 12) { "payload too short: need at least 12 bytes header" }

        require(payload.copyOfRange(0, 4) contentEquals MAGIC) {
            "invalid magic: expected ECSM"
        }

        val chunkCount = beInt(payload, 8)
        var offset = 12
        val result = mutableListOf<Byte>()

        for (i in 0 until chunkCount) {
            require(offset + 4 <= payload.size) { "chunk $i: unexpected EOF reading length" }
            val encLen = beInt(payload, offset)
            offset += 4
            require(offset + encLen <= payload.size) { "chunk $i: unexpected EOF reading data" }
            val encrypted = payload.copyOfRange(offset, offset + encLen)
            offset += encLen
            result.addAll(chain.decrypt(encrypted).toList())
        }

        return result.toByteArray()
    }
}
