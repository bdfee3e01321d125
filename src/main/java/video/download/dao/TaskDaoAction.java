/*
 * Binds a VideoDownloadDao_Impl and one VideoTaskEntity so a task write can run later on the
 * SQLiteConnection given to invoke. Variant 0 runs insertTaskStatement, 1 deletes the task, and
 * any other value runs the insert-ignore statement. The chosen statement's result is returned.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity;

import kotlin.jvm.functions.Function1;

public final class TaskDaoAction implements Function1 {
    public final VideoDownloadDao_Impl dao;
    public final VideoTaskEntity center;
    // Selects which DAO statement runs
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                return VideoDownloadDao_Impl.insertTaskStatement(this.dao, this.center, (SQLiteConnection) obj);
            case 1:
                return VideoDownloadDao_Impl.deleteTaskStatement(this.dao, this.center, (SQLiteConnection) obj);
            default:
                return VideoDownloadDao_Impl.insertTaskIgnoreStatement(this.dao, this.center, (SQLiteConnection) obj);
        }
    }

    /**
     * Example: variant 2, or any number other than 0 and 1, selects insertTaskIgnoreStatement,
     * unlike PartDaoAction where the default deletes.
     */
    public TaskDaoAction(VideoDownloadDao_Impl videoDownloadDao_Impl, VideoTaskEntity videoTaskEntity, int variant) {
        this.variant = variant;
        this.dao = videoDownloadDao_Impl;
        this.center = videoTaskEntity;
    }
}
