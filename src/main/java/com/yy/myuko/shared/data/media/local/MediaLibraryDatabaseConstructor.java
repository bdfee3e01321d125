/*
 * Gives Room one entry point for creating MediaLibraryDatabase: the shared INSTANCE's initialize
 * hands back a new MediaLibraryDatabase_Impl.
 */
package com.yy.myuko.shared.data.media.local;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class MediaLibraryDatabaseConstructor implements androidx.room.RoomDatabaseConstructor<com.yy.myuko.shared.data.media.local.MediaLibraryDatabase> {
    @org.jetbrains.annotations.NotNull()
    public static final com.yy.myuko.shared.data.media.local.MediaLibraryDatabaseConstructor INSTANCE = new MediaLibraryDatabaseConstructor();
    
    private MediaLibraryDatabaseConstructor() {
        super();
    }
    
    @java.lang.Override()
    public com.yy.myuko.shared.data.media.local.MediaLibraryDatabase initialize() {
        // Builds a new object on every call instead of caching one.
        return new MediaLibraryDatabase_Impl();
    }
}
