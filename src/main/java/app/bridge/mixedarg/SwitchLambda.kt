/*
 * Holds a Long and two object slots set at construction and, when called with one argument, casts
 * the slots and that argument to the types the selected kind needs, then returns what that target
 * returns. Kind 0 queries play history by episode on an SQLiteConnection. Kind 1 reports job
 * completion to a DownloadScheduler. Any other kind goes to a channel helper.
 */
package app.bridge.mixedarg

import androidx.sqlite.SQLiteConnection
import com.yy.myuko.business.videodownload.task.DownloadScheduler
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

/**
 * 按 kind 分派的单参回调，携带一个 Long 与两个对象槽位
 */
class SwitchLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val slot2: Long
    @JvmField val slot3: Any?
    @JvmField val slot4: Any?

    constructor(slot2: Long, slot3: Serializable?, slot4: Any?, kind: Int) {
        this.kind = kind
        this.slot2 = slot2
        this.slot3 = slot3
        this.slot4 = slot4
    }

    /**
     * This constructor fixes kind at 1. The generic constructor must be given slot types that
     * match its kind, or invoke throws ClassCastException at the cast.
     */
    constructor(scheduler: DownloadScheduler, slot2: Long, job: Job) {
        kind = 1
        slot3 = scheduler
        this.slot2 = slot2
        slot4 = job
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> PlayHistoryRecordDao_Impl.queryHistoryByEpisode(slot3 as String, slot4 as String, slot2, p1 as SQLiteConnection)
        // 任务结束时调用，正常完成时异常为 null
        1 -> DownloadScheduler.onJobCompleted(slot3 as DownloadScheduler, slot2, slot4 as Job, p1 as Throwable?)
        else -> ByteReadChannelOperations_jvmKt.a(slot2, slot3 as Ref.LongRef, slot4 as WritableByteChannel, p1 as ByteBuffer)
    }
}
