/*
 * Singleton Room constructor that builds the video download database.
 */
package com.yy.myuko.business.videodownload.persistence;

import androidx.room.RoomDatabaseConstructor;

public final class VideoDownloadDatabaseConstructor implements RoomDatabaseConstructor<VideoDownloadDatabase> {
    public static final VideoDownloadDatabaseConstructor INSTANCE = new VideoDownloadDatabaseConstructor();

    private VideoDownloadDatabaseConstructor() {
    }

    @Override
    public VideoDownloadDatabase initialize() {
        // Each call creates a new VideoDownloadDatabase_Impl; this method does not cache the
        // instance.
        return new VideoDownloadDatabase_Impl();
    }
}
