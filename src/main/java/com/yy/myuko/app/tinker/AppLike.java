/*
 * Tinker application delegate that hands start-up to TinkerManager at two points. When the base
 * context is attached it calls preinitialize. In onCreate it calls initialize and then logs the
 * application's class loader at Debug level.
 */
package com.yy.myuko.app.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.yy.myuko.business.hotplug.core.TinkerManager;
import com.yy.myuko.core.platform.LoggerKt;


@StabilityInferred(parameters = 0)
public final class AppLike extends DefaultApplicationLike {
    public static final int $stable = 8;

    private final Logger logger;

    public AppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        // The logger is tagged "AppLike" and is created once per instance, so both lifecycle
        // callbacks share it.
        Logger logger = LoggerKt.logger("AppLike");
        this.logger = logger;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        // Runs after the superclass has attached the context, so the preinitialization step can
        // use it.
        TinkerManager.INSTANCE.preinitialize(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the superclass onCreate, so it follows the preinitialize call made earlier
        // when the context was attached.
        TinkerManager.INSTANCE.initialize(this);
        Logger logger = this.logger;
        String tag = logger.getTag();
        Severity severity = Severity.Debug;
        // The message is built only when the configured minimum severity is Debug or lower, so the
        // string concatenation is skipped otherwise.
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            String message = "application classloader: " + getApplication().getClassLoader();
            logger.processLog(severity, tag, null, message);
        }
    }
}
