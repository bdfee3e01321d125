package com.yy.myuko.business.videodownload

/**
 * A download failure that retrying cannot mend; the part is marked FAILED at once.
 */
class UnrecoverableDownloadException(message: String) : Exception(message)
