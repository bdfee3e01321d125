package com.yy.myuko.business.videodownload.source

import com.yy.myuko.business.videodownload.persistence.VideoPartEntity

/**
 * Gets a fresh source for a part before each download attempt (signed URLs expire). Null means
 * no fresher source is known and the stored one is used.
 */
fun interface SourceResolver {
    suspend fun resolve(part: VideoPartEntity): ResolvedSource?
}
