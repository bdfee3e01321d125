/*
 * Builds a one-line cached-progress label, choosing byte sizes, a clamped part count, or the
 * cached size alone.
 */
package com.yy.myuko.shared.presentation.screen.download;

import androidx.compose.foundation.text.input.internal.w;

import com.yy.myuko.core.io.FileSize;

import kotlin.ranges.RangesKt;

/**
 * 缓存进度格式化：已知总字节数时按字节显示，否则按分片数显示。
 */
public abstract class CachingEpisodeFormattingKt {

    public static final String formatCachedSize(long cachedBytes, long totalBytes, int downloadedCount, int totalCount) {
        // Bytes are shown only when the total is positive and not below the cached amount, so the
        // label never reads larger cached than total.
        if (totalBytes > 0L && totalBytes >= cachedBytes) {
            FileSize.Companion companion = FileSize.Companion;
            return w.n(FileSize.toString_impl(companion.getBytes_YiFFVHo(cachedBytes)), " / ",
                    FileSize.toString_impl(companion.getBytes_YiFFVHo(totalBytes)));
        }
        if (totalCount > 0) {
            // Clamps the count to 0..totalCount: downloadedCount 12 with totalCount 10 shows 10/10
            // plus the unit suffix.
            return RangesKt.coerceIn(downloadedCount, 0, totalCount) + "/" + totalCount + " \u7247";
        }
        // Reached when neither total is usable, for example totalBytes 0 with totalCount 0.
        return FileSize.toString_impl(FileSize.Companion.getBytes_YiFFVHo(cachedBytes));
    }
}
