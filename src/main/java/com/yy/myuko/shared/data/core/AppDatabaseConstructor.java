/*
 * Gives Room one entry point for creating AppDatabase: the shared INSTANCE's initialize hands back
 * a new AppDatabase_Impl.
 */
package com.yy.myuko.shared.data.core;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class AppDatabaseConstructor implements androidx.room.RoomDatabaseConstructor<com.yy.myuko.shared.data.core.AppDatabase> {
    @org.jetbrains.annotations.NotNull()
    public static final com.yy.myuko.shared.data.core.AppDatabaseConstructor INSTANCE = new AppDatabaseConstructor();
    
    private AppDatabaseConstructor() {
        super();
    }
    
    @java.lang.Override()
    public com.yy.myuko.shared.data.core.AppDatabase initialize() {
        // Builds a new object on every call instead of caching one.
        return new AppDatabase_Impl();
    }
}
