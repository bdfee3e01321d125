/*
 * On the running stage, creates a low-importance channel and then follows the download engine's
 * foreground state on a Default scope. It posts or removes a single ongoing progress notification
 * with a fixed id. Stopping cancels the collector and removes that notification. The scope field
 * is the only state the two stages share.
 */
package com.yy.myuko.application.download

import android.app.NotificationChannel
import arrow.core.Either
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.yy.myuko.application.R
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 启动后跟随 [VideoDownloadManager.observeForegroundDownloadState]：有下载进行时显示常驻进度通知，
 * 全部结束后撤下；停止时撤下通知。
 */
class DownloadForegroundExtender : KoinLifecycleExtender {
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val appContext = context.koin.get<Context>().applicationContext
        val notifications = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel with the same id is not duplicated when doRunning runs again.
        notifications.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, appContext.getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW),
        )
        // The engine lookup and the collection happen inside this coroutine. distinctUntilChanged
        // drops repeated equal states, so the notification is reposted only when the state
        // changes.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default).also { s ->
            s.launch {
                // The lookup runs here, so a download engine whose dependencies are not bound is
                // logged, not thrown into boot.
                Either.catch { context.koin.get<VideoDownloadManager>() }
                    .onLeft { log.w(it) { "DownloadForeground: no download engine: ${it.message}" } }
                    .getOrNull()
                    ?.observeForegroundDownloadState()?.distinctUntilChanged()?.collect { state ->
                    if (!state.hasActive) {
                        // With no active downloads the notification is removed and the collector
                        // waits for the next state.
                        notifications.cancel(NOTIFICATION_ID)
                        return@collect
                    }
                    // The title takes the active count, and the bar is determinate out of 100,
                    // e.g. progressPercent 40 fills 40%. setOnlyAlertOnce keeps updates silent.
                    val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(appContext.getString(R.string.download_ongoing, state.activeCount))
                        .setProgress(100, state.progressPercent, false)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .build()
                    // Posting under the same id replaces the earlier notification instead of
                    // adding another.
                    notifications.notify(NOTIFICATION_ID, notification)
                }
            }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        // The collector is cancelled before the notification is removed, so it cannot repost
        // afterwards. getOrNull keeps a missing Context from throwing here.
        scope?.cancel()
        scope = null
        (context.koin.getOrNull<Context>()?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(NOTIFICATION_ID)
    }

    private companion object {
        const val CHANNEL_ID = "download"
        /**
         * The one id used by notify and by both cancel calls.
         */
        const val NOTIFICATION_ID = 1001
        val log = logger("DownloadForeground")
    }
}
